package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.AssociationDataEntity;
import com.alvilia.android.architecture.domain.RequestConfig;

/**
 * Passes each AssociationDataEntity to applyAssociationData together with the RequestConfig given at
 * creation, which the constructor stores as listener.
 */
final class ListenerDataAction implements rx.functions.Action1 {

    private final HxRepository source;
    private final RequestConfig listener;

    private ListenerDataAction(HxRepository source, RequestConfig parent){
        this.source = source;
        this.listener = parent;
    }

    public static rx.functions.Action1 create(HxRepository source, RequestConfig parent){
        return new ListenerDataAction(source, parent);
    }

    @Override
    public void call(Object result) {
        source.applyAssociationData(listener, (AssociationDataEntity) result);
    }
}
