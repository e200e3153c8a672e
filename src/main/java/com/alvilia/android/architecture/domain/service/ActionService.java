package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.DownloadRecord;
import com.alvilia.android.architecture.domain.DownloadTask;
import com.alvilia.android.architecture.domain.DownloadTaskDto;
import com.alvilia.android.architecture.domain.MediaItem;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * Download-record and collection calls of ContentInteractor; implemented by the data layer's
 * CollectionRepository. Besides observables it hands out actions, suppliers and mappers that the
 * interactor runs on its executor.
 */
public interface ActionService {

    Action0 buildAction(DownloadTask task);

    Action0 buildActionWithCallback(DownloadTask task, Boolean boolParam, Action1<Boolean> stateCallback);

    Action1<List<Integer>> fetchIds();

    Func0<Void> deleteById(String id);

    Observable<DownloadTaskDto> fetchEntity(int entityId);

    Observable<Collection<MediaItem>> fetchEntities(boolean refresh);

    Func0<Collection<DownloadRecord>> fetchAll();

    Func1<String, DownloadRecord> toKeyMapper();

    Func1<DownloadRecord, Boolean> toBooleanMapper();

    Func1<Map<String, Integer>, Void> toCountMapper();

    Func0<Boolean> hasPending();
}
