package com.renvaren.base.utils.cache.dataBaseCache;

/**
 * 数据库缓存的一行：key为主键，value为缓存内容
 */
public class DataBaseCacheEntity {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
