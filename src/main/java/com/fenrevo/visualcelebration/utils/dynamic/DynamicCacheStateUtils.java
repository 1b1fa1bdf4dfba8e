/*
 * Keeps an in-memory record, per article id, of the praise, collect and follow states and of the
 * praise, comment, forward and collect counts, each in its own named MemoryMapCacheUtils map.
 * updateState copies an ArticleEntity's fields into the maps, and readState copies them back onto
 * an entity, so a change to one article can be pushed into every list that holds a copy of it. All
 * values are stored and returned as strings, and the two boolean checks count only the exact value
 * "1" as set. DynamicStateUtils.getArticleDetails feeds every fetched article through updateState.
 */
package com.fenrevo.visualcelebration.utils.dynamic;

import android.text.TextUtils;

import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.cache.memoryCache.MemoryMapCacheManager;
import com.renvaren.base.utils.cache.memoryCache.MemoryMapCacheUtils;
import com.fenrevo.visualcelebration.model.dynamic.ArticleEntity;

import java.util.List;

public class DynamicCacheStateUtils {
    /**
     * Each map is fetched once by its name from the MemoryMapCacheManager singleton when the class
     * loads. The three state maps and four count maps are kept apart so the same id can hold a
     * different value in each.
     */
    private static MemoryMapCacheUtils cacheUtils_state_DianZhan = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-State-DianZhan");
    private static MemoryMapCacheUtils cacheUtils_state_ShouCang = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-State-ShouCang");
    private static MemoryMapCacheUtils cacheUtils_state_GuanZhu = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-State-GuanZhu");

    private static MemoryMapCacheUtils cacheUtils_num_DianZhan = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-Num-DianZhan");
    private static MemoryMapCacheUtils cacheUtils_num_ShouCang = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-Num-ShouCang");
    private static MemoryMapCacheUtils cacheUtils_num_Comment = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-Num-Comment");
    private static MemoryMapCacheUtils cacheUtils_num_Zhuanfa = MemoryMapCacheManager.getInstance().getMemoryMapCacheUtils("Dynamic-Num-Zhuanfa");
    /**
     * 是否已点赞
     * @param dynamicId
     * @return
     */
    public static boolean isDianZhanDynamic(String dynamicId){
        // True only when the cached value is exactly "1"; TextUtils.equals gives false for a null
        // entry, for "0" and for any other string.
        return TextUtils.equals((CharSequence) cacheUtils_state_DianZhan.getCache(dynamicId),"1");
    }

    /**
     * 点赞的状态
     * @param dynamicId
     * @return
     */
    public static String getStateDianZhanDynamic(String dynamicId){
        // The cast assumes only Strings were stored, which holds as long as every entry comes
        // through the setters of this class.
        return (String) cacheUtils_state_DianZhan.getCache(dynamicId);
    }

    /**
     * 点赞的状态
     * @param dynamicId
     * @param value
     */
    public static void setStateDianZhanDynamic(String dynamicId,String value){
        cacheUtils_state_DianZhan.setCache(dynamicId,value);
    }

    //-----------------------------------------------------

    /**
     * 是否已收藏
     * @param dynamicId
     * @return
     */
    public static boolean isShouCangDynamic(String dynamicId){
        return TextUtils.equals((CharSequence) cacheUtils_state_ShouCang.getCache(dynamicId),"1");
    }

    /**
     * 收藏的状态
     * @param dynamicId
     * @return
     */
    public static String getStateShouCangDynamic(String dynamicId){
        return (String) cacheUtils_state_ShouCang.getCache(dynamicId);
    }

    /**
     * 收藏的状态
     * @param dynamicId
     * @param value
     */
    public static void setStateShouCangDynamic(String dynamicId,String value){
        cacheUtils_state_ShouCang.setCache(dynamicId,value);
    }

    //-----------------------------------------------------

    /**
     * 关注的状态
     * @param userId
     * @return
     */
    public static String getStateGuanZhuUser(String userId){
        return (String) cacheUtils_state_GuanZhu.getCache(userId);
    }

    /**
     * 关注的状态
     * @param userId
     * @param value
     */
    public static void setStateGuanZhuUser(String userId,String value){
        cacheUtils_state_GuanZhu.setCache(userId,value);
    }

    //-----------------------------------------------------

    public static String getNumDynamicDianZhan(String dynamicId){
        return (String) cacheUtils_num_DianZhan.getCache(dynamicId);
    }

    /**
     * Counts are stored as the entity's strings without parsing, so no arithmetic or range check
     * happens here; whoever writes a new count supplies the whole new value.
     */
    public static void setNumDynamicDianZhan(String dynamicId,String value){
        cacheUtils_num_DianZhan.setCache(dynamicId,value);
    }

    //-----------------------------------------------------

    public static String getNumDynamicComment(String dynamicId){
        return (String) cacheUtils_num_Comment.getCache(dynamicId);
    }

    public static void setNumDynamicComment(String dynamicId,String value){
        cacheUtils_num_Comment.setCache(dynamicId,value);
    }

    //-----------------------------------------------------

    public static String getNumDynamicZhuanfa(String dynamicId){
        return (String) cacheUtils_num_Zhuanfa.getCache(dynamicId);
    }

    public static void setNumDynamicZhuanfa(String dynamicId,String value){
        cacheUtils_num_Zhuanfa.setCache(dynamicId,value);
    }

    //-----------------------------------------------------

    public static String getNumDynamicShouCang(String dynamicId){
        return (String) cacheUtils_num_ShouCang.getCache(dynamicId);
    }

    public static void setNumDynamicShouCang(String dynamicId,String value){
        cacheUtils_num_ShouCang.setCache(dynamicId,value);
    }
    //-----------------------------------------------------

    /**
     * 更新状态
     * @param data
     */
    public static void updateState(ArticleEntity data){
        // A null entity is ignored, so updateStateList can pass null elements through without a
        // crash.
        if (data==null)
            return;
        // All seven entries, including the follow state two lines down, are keyed by data.getId(),
        // so a later read with that same id returns exactly what was written here.
        setStateDianZhanDynamic(data.getId(),data.getPraiseStatus());
        setStateShouCangDynamic(data.getId(),data.getCollectStatus());
        setStateGuanZhuUser(data.getId(),data.getInFocus());

        setNumDynamicDianZhan(data.getId(),data.getPraise());
        setNumDynamicComment(data.getId(),data.getReply());
        setNumDynamicZhuanfa(data.getId(),data.getRorward());
        setNumDynamicShouCang(data.getId(),data.getCollect());
    }

    /**
     * 读取状态
     * @param data
     */
    public static void readState(ArticleEntity data){
        // Overwrites all seven fields from the caches for this id. data must be non-null because
        // it is dereferenced directly, and each field takes whatever getCache returns for an id
        // that was never written.
        data.setPraiseStatus(getStateDianZhanDynamic(data.getId()));
        data.setCollectStatus(getStateShouCangDynamic(data.getId()));
        data.setInFocus(getStateGuanZhuUser(data.getId()));

        data.setPraise(getNumDynamicDianZhan(data.getId()));
        data.setReply(getNumDynamicComment(data.getId()));
        data.setRorward(getNumDynamicZhuanfa(data.getId()));
        data.setCollect(getNumDynamicShouCang(data.getId()));
    }

    public static void updateStateList(List<ArticleEntity> list){
        // Nothing happens when EmptyUtils reports the list empty. Each element goes through
        // updateState, which itself skips null elements.
        if (!EmptyUtils.isEmpty(list)){
            for (ArticleEntity data:list) {
                updateState(data);
            }
        }
    }

    public static void readStateList(List<ArticleEntity> list){
        // A null element must not appear here, because readState dereferences it.
        if (!EmptyUtils.isEmpty(list)){
            for (ArticleEntity data:list) {
                readState(data);
            }
        }
    }

    /**
     * The single item is written first and the list is read after it, so every list entry with the
     * same id takes on the item's new state and counts.
     */
    public static void updateItemAndReadToList(ArticleEntity data,List<ArticleEntity> list) {
        updateState(data);
        readStateList(list);
    }
}
