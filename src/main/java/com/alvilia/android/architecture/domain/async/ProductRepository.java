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

import rx.c.b_2;

/**
 * Every method returns void, so results arrive only through the processor and error arguments.
 */
public abstract class ProductRepository extends BaseUseCase {

    @Inject
    public ProductRepository(BackgroundExecutor postExecutionThread,
                             LocalCache localCache,
                             ErrorHandler errorHandler) {
        super(postExecutionThread, localCache, errorHandler);
    }


    public abstract void fetchProducts(b_2<Collection<ProductDetail>> processor, b_2<ErrorResult> error);

    /**
     * Looked up by a hashcode string, while deleteProduct takes an int productId.
     */
    public abstract void fetchProductDetail(String hashcode, b_2<ProductDetailResponse> processor, b_2<ErrorResult> error);

    public abstract void fetchVideo(String itemId, b_2<VideoResponse> processor, b_2<ErrorResult> error);

    /**
     * saveProduct yields a Boolean, while deleteProduct's processor is typed Void and carries no
     * value.
     */
    public abstract void saveProduct(ProductDetail product, b_2<Boolean> processor, b_2<ErrorResult> error);

    public abstract void deleteProduct(int productId, b_2<Void> processor, b_2<ErrorResult> error);

    /**
     * fetchOnSaleProducts and fetchInStockProducts share one signature, so mixing them up still
     * compiles.
     */
    public abstract void fetchOnSaleProducts(b_2<Collection<ProductDetail>> processor, b_2<ErrorResult> error);

    public abstract void fetchInStockProducts(b_2<Collection<ProductDetail>> processor, b_2<ErrorResult> error);

}
