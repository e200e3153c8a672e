/*
 * Contract for objects that supply both a selection string and a matching array of arguments.
 */
package com.alvilia.android.architecture.data.entity;

public interface ISelectArgs {
    String buildStr();
    Object[] buildSelectionArgs();
}
