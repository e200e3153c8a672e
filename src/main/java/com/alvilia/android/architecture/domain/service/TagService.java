package com.alvilia.android.architecture.domain.service;

import java.util.Collection;

import rx.Observable;

/**
 * Name and tag lists of UserUseCase; AppModule binds it to the data layer's SearchRepository.
 */
public interface TagService {

    Observable<Collection<String>> fetchNames();

    Observable<Collection<String>> fetchAliases();
}
