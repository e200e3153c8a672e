package com.alvilia.android.architecture.data.entity;

/**
 * One tab of TabResponseEntity. No mapper reads its fields, so it declares none.
 */
public class TabItemEntity {
}
