/*
 * Stores string values by key through the given DbManager and reads them back, optionally parsed
 * from JSON into a class. Every database access goes through the private query, insert and delete
 * helpers, and they and the public getCache and setCache all synchronize on one lock, so reads and
 * writes from several threads run one at a time. Database errors are logged and become a null
 * result or false.
 */
package com.renvaren.base.utils.cache.dataBaseCache;

import android.text.TextUtils;

import com.elvatra.db.DbException;
import com.elvatra.db.DbManager;
import com.elvatra.mvpframework.utils.XJsonUtils;
import com.renvaren.base.entity.BaseItemData;

/**
 * 说明：数据库缓存工具类
 */

public class DataBaseCacheUtils {

    private DbManager dbManager;

    public DataBaseCacheUtils(DbManager dbManager) {
        this.dbManager = dbManager;
    }

    private DataBaseCacheEntity query(String key) {
        DataBaseCacheEntity entity = null;
        // Java monitors are reentrant, so getCache can already hold this lock when calling here.
        synchronized (lock) {
            try {
                entity = dbManager.findById(DataBaseCacheEntity.class, key);
            } catch (DbException e) {
                e.printStackTrace();
                return null;
            }
        }
        return entity;
    }

    private boolean insert(DataBaseCacheEntity entity) {
        synchronized (lock) {
            try {
                dbManager.saveOrUpdate(entity);
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    private boolean delete(String key) {
        synchronized (lock) {
            try {
                dbManager.deleteById(DataBaseCacheEntity.class, key);
            } catch (DbException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Field initialisers run before the constructor body, so the lock exists before any method
     * uses it.
     */
    private Object lock = new Object();

    //查询缓存数据
    public String getCache(String key) {
        String cacheEntity = null;
        synchronized (lock) {
            DataBaseCacheEntity dataBaseCacheEntity = query(key);
            if (dataBaseCacheEntity != null)
                cacheEntity = dataBaseCacheEntity.getValue();
        }
        return cacheEntity;
    }

    //查询缓存数据  json
    public <T> T getCache(String key, Class<T> tClass) {
        // A missing, empty or unparsable value all give null.
        String cache = getCache(key);
        if (!TextUtils.isEmpty(cache)) {
            try {
                return XJsonUtils.getObjectMapper().readValue(cache, tClass);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return null;
    }

    //插入或更新数据库数据
    public void setCache(String key, Object value) {
        synchronized (lock) {
            DataBaseCacheEntity entity = new DataBaseCacheEntity();
            entity.setKey(key);

            // Strings are stored as given, BaseItemData as JSON from the XJsonUtils mapper,
            // anything else through toString(); if serialising fails the entity is still saved
            // without a value.
            if (value instanceof String) {
                entity.setValue((String) value);
            } else if (value instanceof BaseItemData){
                try {
                    entity.setValue(XJsonUtils.getObjectMapper().writeValueAsString(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                entity.setValue(value.toString());
            }
            // The result of insert is ignored, so a failed write is only logged.
            insert(entity);
        }
    }
}
