/*
 * Both methods build the search service for a fixed host, pass its response through the inherited
 * toResultObservable and turn the result into strings with SearchDataMapper.transform. @Singleton
 * gives one instance per scoping component, so one mapper serves every caller of that component.
 */
package com.alvilia.android.architecture.data.functions;

import com.alvilia.android.architecture.data.entity.mapper.SearchDataMapper;
import com.alvilia.android.architecture.data.net.ApiClient;
import com.alvilia.android.architecture.data.net.SearchService;
import com.alvilia.android.architecture.domain.service.TagService;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

/**
 * The keyword lists of the search screens: fetchNames the hot keywords, fetchAliases the search
 * keywords.
 */
@Singleton
public class SearchRepository extends JsonRequestHelper implements TagService {

    private final SearchDataMapper mapper;

    @Inject
    SearchRepository(SearchDataMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Observable<Collection<String>> fetchNames() {
        // A new service object is built on every call, and only the endpoint differs from
        // fetchAliases.
        return ApiClient.createCustomService("http://appserver.example/", SearchService.class).getHotKeyword()
                .flatMap(this::toResultObservable).map(mapper::transform);
    }

    @Override
    public Observable<Collection<String>> fetchAliases() {
        return ApiClient.createCustomService("http://appserver.example/", SearchService.class).getKeyword()
                .flatMap(this::toResultObservable).map(mapper::transform);
    }
}
