/*
 * Bundles three fixed values with a repository, so each emitted AssociationMemberSingleData
 * reaches cacheMemberData together with them; the action returns nothing.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationMemberSingleData;

/**
 * Stores each AssociationMemberSingleData through cacheMemberData, using the societyId,
 * nickName and userId fixed at creation.
 */
final class MemberSingleAction implements rx.functions.Action1 {

    private final HxRepository source;
    private final String societyId;
    private final String nickName;
    private final Long userId;

    /**
     * Stored in order: s as societyId, s2 as nickName and aLong as userId; swapping the two
     * Strings would still compile but store the wrong values.
     */
    private MemberSingleAction(HxRepository source, String s, String s2, Long aLong){
        this.source = source;
        this.societyId = s;
        this.nickName = s2;
        this.userId = aLong;
    }

    public static rx.functions.Action1 create(HxRepository source, String s, String s2, Long aLong){
        return new MemberSingleAction(source, s, s2, aLong);
    }

    @Override
    public void call(Object data) {
        // A wrong input type throws ClassCastException before cacheMemberData runs.
        source.cacheMemberData(societyId, nickName, userId, (AssociationMemberSingleData) data);
    }
}
