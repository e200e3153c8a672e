/*
 * Declares the item lookups as Observables. Two of them yield collections of BookInfo, and the
 * others yield a single BookInfo or VersionInfo.
 */
package com.alvilia.android.architecture.domain.service;

import com.alvilia.android.architecture.domain.params.BookInfo;
import com.alvilia.android.architecture.domain.params.VersionInfo;

import java.util.Collection;

import rx.Observable;

/**
 * Calls of ItemInteractor; implemented by the data layer's AssociationRepository.
 */
public interface CollectionService {

    Observable<Collection<BookInfo>> fetchCollections();

    Observable<VersionInfo> fetchItem(int type);

    Observable<Collection<BookInfo>> fetchCollectionByKey(String keyWord);

    /**
     * Five positional Strings of the same type; callers must keep their order, since nothing else
     * tells them apart.
     */
    Observable<BookInfo> createItem(String first, String second, String third, String fourth, String fifth);

    Observable<BookInfo> fetchItemByKey(String token);
}
