package com.alvilia.android.architecture.data.functions;

/**
 * Casts its three arguments to String, String and Long, in that order, then calls refreshMemberInfo.
 */
final class SocietyLongAction implements rx.functions.Action3 {

    private final HxRepository source;

    private SocietyLongAction(HxRepository source){
        this.source = source;
    }

    public static rx.functions.Action3 create(HxRepository source){
        return new SocietyLongAction(source);
    }

    @Override
    public void call(Object s, Object s2, Object aLong) {
        source.refreshMemberInfo((String) s, (String) s2, (Long) aLong);
    }
}
