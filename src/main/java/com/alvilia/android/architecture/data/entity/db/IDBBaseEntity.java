package com.alvilia.android.architecture.data.entity.db;

import java.util.Map;

/**
 * Existence check contract: a query with ? placeholders, plus the values bound to them in the same
 * order. A row also has an id and is rebuilt from a map of column name to value.
 */
public interface IDBBaseEntity {
    String buildCheckExist();
    String[] buildCheckExistObj();

    int getId();
    void setId(int id);
    IDBBaseEntity createEntity(Map<String, String> map);
}
