/*
 * Declares product listing, detail, video, save and delete operations that a concrete subclass
 * implements over BaseUseCase. Each method returns void. Results go to a processor callback and
 * failures to an Action1<ErrorResult>.
 */
package com.alvilia.android.architecture.domain.async;

import com.alvilia.android.architecture.domain.error.ErrorHandler;
import com.alvilia.android.architecture.domain.error.ErrorResult;
import com.alvilia.android.architecture.domain.executor.BackgroundExecutor;
import com.alvilia.android.architecture.domain.executor.LocalCache;
import com.alvilia.android.architecture.domain.params.ProductDetail;
import com.alvilia.android.architecture.domain.params.ProductDetailResponse;
import com.alvilia.android.architecture.domain.params.VideoResponse;

import java.util.Collection;

import javax.inject.Inject;

import rx.functions.Action1;

public abstract class ProductRepository extends BaseUseCase {

    @Inject
    public ProductRepository(BackgroundExecutor postExecutionThread,
                             LocalCache localCache,
                             ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    public abstract void fetchProducts(Action1<Collection<ProductDetail>> processor, Action1<ErrorResult> error);

    /**
     * Product detail is looked up by a String hashcode, while deleteProduct takes an int
     * productId, so the two identify products by different keys.
     */
    public abstract void fetchProductDetail(String hashcode, Action1<ProductDetailResponse> processor, Action1<ErrorResult> error);

    public abstract void fetchVideo(String itemId, Action1<VideoResponse> processor, Action1<ErrorResult> error);

    public abstract void saveProduct(ProductDetail product, Action1<Boolean> processor, Action1<ErrorResult> error);

    /**
     * The processor is Action1<Void>, so it can only ever be passed null and serves purely as a
     * completion signal.
     */
    public abstract void deleteProduct(int productId, Action1<Void> processor, Action1<ErrorResult> error);

    public abstract void fetchOnSaleProducts(Action1<Collection<ProductDetail>> processor, Action1<ErrorResult> error);

    public abstract void fetchInStockProducts(Action1<Collection<ProductDetail>> processor, Action1<ErrorResult> error);

}
