/*
 * Holds one product's catalogue data as a mutable record: descriptive strings (description, brand,
 * category, model, colour, material, origin, tag, remark), numeric values (id, stock, sales) and
 * two flags. Accessors only store and return values, with no validation. Several fields are
 * package-private, so other classes in this package can read or write them directly and bypass the
 * setters. ProductDetailResponse carries this record as its payload.
 */
package com.alvilia.android.architecture.domain.params;

public class ProductDetail {
    private String description;
    /**
     * Package-private like model, color, material, origin, productId, stock, sales and onSale, so
     * same-package code can change these fields without a setter.
     */
    String brand;
    private String category;
    String model;
    String color;
    String material;
    String origin;
    private String tag;
    private String remark;
    int productId;
    /**
     * Stock and sales are unchecked ints, so negative values are stored as given.
     */
    int stock;
    int sales;
    /**
     * inStock is set apart from stock, and neither setter updates the other, so stock 0 with
     * inStock true is possible.
     */
    private boolean inStock;
    boolean onSale;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int i) {
        productId = i;
    }

    public void setDescription(String s) {
        description = s;
    }

    public void setInStock(boolean z) {
        inStock = z;
    }

    public String getDescription() {
        return description;
    }

    public void setStock(int i) {
        stock = i;
    }

    public void setCategory(String s) {
        category = s;
    }

    public void setOnSale(boolean z) {
        onSale = z;
    }

    public String getCategory() {
        return category;
    }

    public void setSales(int i) {
        sales = i;
    }

    public void setTag(String s) {
        tag = s;
    }

    public String getTag() {
        return tag;
    }

    public void setRemark(String s) {
        remark = s;
    }

    public String getRemark() {
        return remark;
    }

    public void setBrand(String s) {
        brand = s;
    }

    public int getStock() {
        return stock;
    }

    public void setModel(String s) {
        model = s;
    }

    public int getSales() {
        return sales;
    }

    public void setColor(String s) {
        color = s;
    }

    public String getBrand() {
        return brand;
    }

    public void setMaterial(String s) {
        material = s;
    }

    public String getModel() {
        return model;
    }

    public void setOrigin(String s) {
        origin = s;
    }

    public boolean isInStock() {
        return inStock;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public String getColor() {
        return color;
    }

    public String getMaterial() {
        return material;
    }

    public String getOrigin() {
        return origin;
    }
}
