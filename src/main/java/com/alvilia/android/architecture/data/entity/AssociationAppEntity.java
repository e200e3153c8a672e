/*
 * Read-only holder of one recommended app's icon, name, ids and society id; the class only exposes
 * getters, and nothing in it writes the fields.
 */
package com.alvilia.android.architecture.data.entity;

/**
 * An app recommended by a society, inside the society detail.
 */
public class AssociationAppEntity {
    private String appIcon;
    private String appName;
    private int id;
    private String serviceId;
    /**
     * An int, unlike serviceId, which is held as a string.
     */
    private int societyId;

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public int getId() {
        return id;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getSocietyId() {
        return societyId;
    }
}
