/*
 * Reads and writes per-conversation settings in a database cache named by joining
 * MessageTypeSetting with the signed-in user's uid, so each account keeps its own entries, keyed
 * by hx id.
 */
package com.fenrevo.visualcelebration.utils.message;

import com.renvaren.base.utils.cache.dataBaseCache.DataBaseCacheManager;
import com.fenrevo.visualcelebration.model.message.MessageTypeSettingEntity;
import com.fenrevo.visualcelebration.utils.UserInfoUtils;

// 消息分类设置工具，按当前用户缓存每个会话的设置
public class MessageSettingUtils {



    public static MessageTypeSettingEntity getMessageTypeSettingEntity(String hxId) {
        // A missing entry yields a new entity with only its id set; it is not stored until
        // saveMessageTypeSettingEntity is called.
        MessageTypeSettingEntity entity = DataBaseCacheManager.getInstance().getDataBaseCacheUtils("MessageTypeSetting" + UserInfoUtils.getUserInfo().getUid()).getCache(hxId, MessageTypeSettingEntity.class);
        if (entity == null) {
            entity = new MessageTypeSettingEntity();
            entity.setId(hxId);
        }
        return entity;
    }

    public static void saveMessageTypeSettingEntity(MessageTypeSettingEntity entity) {
        // Stores the entity under entity.getId(), which equals the lookup id for entities from
        // getMessageTypeSettingEntity: uid 7 and id "a" land in cache MessageTypeSetting7 under
        // "a".
        DataBaseCacheManager.getInstance().getDataBaseCacheUtils("MessageTypeSetting" + UserInfoUtils.getUserInfo().getUid()).setCache(entity.getId(), entity);
    }

}
