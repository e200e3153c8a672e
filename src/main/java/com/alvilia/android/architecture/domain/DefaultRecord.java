package com.alvilia.android.architecture.domain;

/**
 * Adds nothing to BaseRecord; a concrete type for records without detail fields.
 */
public class DefaultRecord extends BaseRecord {

}
