/*
 * Holds no fields or methods beyond an injectable, empty constructor.
 */
package com.alvilia.android.architecture.data.entity.mapper;

import javax.inject.Inject;

public class LBSDataMapper {

    @Inject
    public LBSDataMapper() {
    }
}
