package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;

/**
 * Stores each AssociationMemberSingleData through cacheMemberTimestamp under the userId fixed at creation.
 * Other input types throw ClassCastException.
 */
final class MemberSingleLongAction implements rx.functions.Action1 {

    private final HxRepository source;
    private final Long userId;

    private MemberSingleLongAction(HxRepository source, Long userId){
        this.source = source;
        this.userId = userId;
    }

    public static rx.functions.Action1 create(HxRepository source, Long userId){
        return new MemberSingleLongAction(source, userId);
    }

    @Override
    public void call(Object data) {
        source.cacheMemberTimestamp(userId, (AssociationMemberSingleData) data);
    }
}
