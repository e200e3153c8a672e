package com.alvilia.android.architecture.data.entity;

public class BaseSimpleBoolEntity extends BaseResultEntity {
}
