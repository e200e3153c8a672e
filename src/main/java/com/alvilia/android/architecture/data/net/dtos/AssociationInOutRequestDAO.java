/*
 * Request body carrying a token, an id and an integer in/out type. With default Gson naming the
 * JSON keys follow the field names token, id and inOrOutType, not the accessor names.
 */
package com.alvilia.android.architecture.data.net.dtos;

public class AssociationInOutRequestDAO {

    private String token;

    private String id;

    private int inOrOutType;

    public AssociationInOutRequestDAO(String token, String id, int inOrOutType) {
        this.token = token;
        this.id = id;
        this.inOrOutType = inOrOutType;
    }

    /**
     * The accessor names differ from the fields, and renaming the fields would change the
     * serialized keys.
     */
    public String getAssociationId() {
        return id;
    }

    public int getInOrOut() {
        return inOrOutType;
    }

    public String getToken() {
        return token;
    }

    public void setAssociationId(String id) {
        this.id = id;
    }

    public void setInOrOut(int inOrOutType) {
        this.inOrOutType = inOrOutType;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
