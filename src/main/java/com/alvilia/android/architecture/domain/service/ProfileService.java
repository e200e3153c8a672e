package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.UpdateInfo;

import java.util.Collection;

import rx.Observable;

/**
 * The installed-apps feed of FeedUseCase; AppModule binds it to the data layer's
 * InstalledAppsSource.
 */
public interface ProfileService {

    Observable<Collection<UpdateInfo>> fetchProfiles();
}
