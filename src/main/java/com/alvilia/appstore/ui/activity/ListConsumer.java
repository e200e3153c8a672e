package com.alvilia.appstore.ui.activity;

import java.util.List;

import rx.c.b_2;

final class ListConsumer
        implements b_2 {

    private final ApkManageActivity owner;

    private ListConsumer(ApkManageActivity owner) {
        this.owner = owner;
    }

    public static b_2 create(ApkManageActivity owner) {
        return new ListConsumer(owner);
    }

    @Override
    public void call(Object arg0) {
        owner.onAppsLoaded((List) arg0);
    }
}
