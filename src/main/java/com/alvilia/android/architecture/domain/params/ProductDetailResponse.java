/*
 * A reply envelope whose payload is one ProductDetail, which is null until it is set.
 */
package com.alvilia.android.architecture.domain.params;

public class ProductDetailResponse extends BaseResponse {
    /**
     * This field is package-private, so same-package code can assign it directly.
     */
    ProductDetail productDetail;

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public void setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
    }
}
