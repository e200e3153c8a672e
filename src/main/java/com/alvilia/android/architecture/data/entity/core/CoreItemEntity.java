package com.alvilia.android.architecture.data.entity.core;

public class CoreItemEntity {
}
