/*
 * Holds one process-wide Jackson ObjectMapper used for parsing and writing JSON.
 */
package com.elvatra.mvpframework.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 共用的 Jackson ObjectMapper，忽略未知字段
 */
public class XJsonUtils {
    /**
     * Created once at class load; any configuration change made through the getter affects every
     * user.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
