package com.alvilia.android.architecture.data.entity;

/**
 * One module of the recommend page; referenceType tells what its detail holds.
 */
public class ModuleItemEntity {
    private int id;
    private String name;
    private String pic;
    private int referenceType;
    private String extraLink;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public String getExtraLink() {
        return extraLink;
    }
}
