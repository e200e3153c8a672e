/*
 * Insert contract: buildInsertSQL gives the statement and buildInsertObj its values.
 */
package com.alvilia.android.architecture.data.entity.db;

public interface IDBStringSql {
    Object[] buildInsertObj();
    String buildInsertSQL();
}
