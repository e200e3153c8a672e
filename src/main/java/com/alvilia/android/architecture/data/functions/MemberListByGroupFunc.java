package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberListEntity;

/**
 * Keeps the groupId given at creation and passes it, with each AssociationMemberListEntity, to
 * cacheMemberList. Other inputs throw ClassCastException.
 */
final class MemberListByGroupFunc implements rx.functions.Func1 {

    private final HxRepository source;
    private final String groupId;

    private MemberListByGroupFunc(HxRepository source, String groupId){
        this.source = source;
        this.groupId = groupId;
    }

    public static rx.functions.Func1 create(HxRepository source, String groupId){
        return new MemberListByGroupFunc(source, groupId);
    }

    @Override
    public Object call(Object mlEntity) {
        return source.cacheMemberList(groupId, (AssociationMemberListEntity) mlEntity);
    }
}
