package com.alvilia.android.architecture.data.entity.core;

/**
 * One item of Result_ItemEntity. No mapper reads its fields, so it declares none.
 */
public class CoreItemEntity {
}
