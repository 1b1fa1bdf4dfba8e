package com.renvaren.base.utils.cache.dataBaseCache;

import com.elvatra.mvpframework.X;

import java.util.HashMap;

/**
 * 按名称管理数据库缓存，每个名称一个数据库（同名返回同一个实例）
 */
public class DataBaseCacheManager {

    private static final DataBaseCacheManager instance = new DataBaseCacheManager();

    private final HashMap<String, DataBaseCacheUtils> caches = new HashMap<>();

    public static DataBaseCacheManager getInstance() {
        return instance;
    }

    public synchronized DataBaseCacheUtils getDataBaseCacheUtils(String name) {
        DataBaseCacheUtils utils = caches.get(name);
        if (utils == null) {
            utils = new DataBaseCacheUtils(X.getDb("DataBaseCache_" + name + ".db"));
            caches.put(name, utils);
        }
        return utils;
    }
}
