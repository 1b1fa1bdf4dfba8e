package com.renvaren.base.utils.cache.memoryCache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存缓存（进程内有效）
 */
public class MemoryMapCacheUtils {

    private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();

    public Object getCache(String key) {
        return key == null ? null : map.get(key);
    }

    /**
     * value为null时删除
     */
    public void setCache(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }
}
