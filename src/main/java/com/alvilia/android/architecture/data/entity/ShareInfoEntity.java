/*
 * Extends BaseResultEntity with a data field, bound by its name, that holds one ShareEntity.
 */
package com.alvilia.android.architecture.data.entity;

public class ShareInfoEntity extends BaseResultEntity {
    private ShareEntity data;

    public ShareEntity getData() {
        return data;
    }

    public void setData(ShareEntity data) {
        this.data = data;
    }
}
