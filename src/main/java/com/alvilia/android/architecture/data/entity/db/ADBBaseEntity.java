/*
 * Base for database row entities. Each subclass rebuilds itself from a map of column names to
 * strings through createEntity and names its own table. The helpers here turn map strings into
 * typed values, falling back to defaults. Subclasses share the stored id and use it in their
 * existence checks and inserts.
 */
package com.alvilia.android.architecture.data.entity.db;

import java.util.Map;

public abstract class ADBBaseEntity implements IDBBaseEntity,IDBStringSql{
    int id;

    @Override
    public int getId() {
        return id;
    }

    public int getInteger(String key, Map<String, String> map){
        return getInteger(key,map,0);
    }
    /**
     * An absent key, a null value or an empty value each yield def. For example, {"progress":"42"}
     * gives 42 and {"progress":""} gives 0. A non-numeric value throws NumberFormatException.
     */
    public int getInteger(String key, Map<String, String> map, int def){
        int iReturn = def;
        if (map.containsKey(key)){
            String sTemp = map.get(key);
            if (sTemp != null && !sTemp.isEmpty()){
                iReturn = Integer.parseInt(sTemp);
            }
        }
        return iReturn;
    }
    public long getLong(String key, Map<String, String> map){
        return getLong(key,map,0);
    }
    public long getLong(String key, Map<String, String> map, int def){
        long lReturn = def;
        if (map.containsKey(key)){
            String sTemp = map.get(key);
            if (sTemp != null && !sTemp.isEmpty()){
                lReturn = Long.parseLong(sTemp);
            }
        }
        return lReturn;
    }

    public String getString(String key, Map<String, String> map){
        return getString(key,map,null);
    }
    /**
     * Unlike the numeric readers, a key that is present with a null value returns null rather than
     * def.
     */
    public String getString(String key, Map<String, String> map, String def){
        String sReturn = def;
        if (map.containsKey(key)){
            sReturn = map.get(key);
        }
        return sReturn;
    }
    @Override
    public abstract ADBBaseEntity createEntity(Map<String, String> map);

    public abstract String getDataTable();

    @Override
    public void setId(int id) {
        this.id = id;
    }

}
