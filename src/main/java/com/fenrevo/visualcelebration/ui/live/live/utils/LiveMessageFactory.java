/*
 * Converts LiveMessageEntity to and from JSON with the shared Jackson ObjectMapper from
 * XJsonUtils; every method prints any exception and returns null, so callers must handle null.
 */
package com.fenrevo.visualcelebration.ui.live.live.utils;

import com.elvatra.mvpframework.utils.XJsonUtils;
import com.fenrevo.visualcelebration.ui.live.live.LiveMessageEntity;

public class LiveMessageFactory {

    public static String getJson(LiveMessageEntity entity) {
        try {
            return XJsonUtils.getObjectMapper().writeValueAsString(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static LiveMessageEntity readValue(String json) {
        try {
            return XJsonUtils.getObjectMapper().readValue(json, LiveMessageEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the entity's content string as a nested ContentEntity; a null entity or malformed
     * content yields null.
     */
    public static LiveMessageEntity.ContentEntity readValue(LiveMessageEntity entity) {
        try {
            return XJsonUtils.getObjectMapper().readValue(entity.getContent(), LiveMessageEntity.ContentEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
