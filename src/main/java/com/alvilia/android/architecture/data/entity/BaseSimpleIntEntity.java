package com.alvilia.android.architecture.data.entity;

public class BaseSimpleIntEntity extends BaseResultEntity {
}
