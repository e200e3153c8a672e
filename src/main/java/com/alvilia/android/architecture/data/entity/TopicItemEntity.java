package com.alvilia.android.architecture.data.entity;

public class TopicItemEntity {
}
