package com.renvaren.base.utils.cache.memoryCache;

import java.util.HashMap;

/**
 * 按名称管理内存缓存，同名返回同一个实例
 */
public class MemoryMapCacheManager {

    private static final MemoryMapCacheManager instance = new MemoryMapCacheManager();

    private final HashMap<String, MemoryMapCacheUtils> caches = new HashMap<>();

    public static MemoryMapCacheManager getInstance() {
        return instance;
    }

    public synchronized MemoryMapCacheUtils getMemoryMapCacheUtils(String name) {
        MemoryMapCacheUtils utils = caches.get(name);
        if (utils == null) {
            utils = new MemoryMapCacheUtils();
            caches.put(name, utils);
        }
        return utils;
    }
}
