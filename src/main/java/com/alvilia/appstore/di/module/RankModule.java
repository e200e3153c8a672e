/*
 * Holds no state and binds the ContentUseCase it receives as the ContentBaseUseCase qualified
 * "RankAppItem"; DaggerUiComponent creates one by default.
 */
package com.alvilia.appstore.di.module;

import com.alvilia.android.architecture.domain.async.ContentBaseUseCase;
import com.alvilia.android.architecture.domain.interactor.ContentUseCase;

import javax.inject.Named;

public class RankModule {

    @Named("RankAppItem")
    ContentBaseUseCase provideRankAppItem(ContentUseCase contentUseCase) {
        return contentUseCase;
    }

}
