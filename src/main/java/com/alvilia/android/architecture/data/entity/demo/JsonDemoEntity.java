package com.alvilia.android.architecture.data.entity.demo;

public class JsonDemoEntity {
}
