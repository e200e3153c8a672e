package com.alvilia.android.architecture.data.entity;

/**
 * A game row of the recommend list; it carries the same fields as any game item.
 */
public class RecommendGameItemEntity extends GameItemEntity {
}
