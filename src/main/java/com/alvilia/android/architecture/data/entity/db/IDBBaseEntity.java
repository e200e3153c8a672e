package com.alvilia.android.architecture.data.entity.db;

/**
 * Existence check contract: a query with ? placeholders, plus the values bound to them in the same
 * order.
 */
public interface IDBBaseEntity {
    String buildCheckExist();
    String[] buildCheckExistObj();
}
