package com.alvilia.android.architecture.data.entity;

import java.util.List;

/**
 * One page of society members; the paging fields come from the parent.
 */
public class AssociationMemberDataEntity extends PageBaseResultEntity {
    private List<AssociationMemberEntity> list;

    public List<AssociationMemberEntity> getList() {
        return list;
    }
}
