/*
 * A list item holder base that inflates every sub-layout from getLayoutGroup into the item view
 * once, then on each bind shows only the layout whose key matches the data's sub-type and hides
 * the rest. initView fills two maps: each key to its inflated layout, and each layout to a cache
 * of child views by id. onBindData records the shown layout in typeView, and findViewById searches
 * and caches within that layout. Subclasses read views through findViewById inside
 * onBindDataSubType, so lookups depend on onBindData having picked a layout first.
 */
package com.renvaren.base.view.yRecyclerView;

import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.view.yRecyclerView.entity.YViewHolderSubTypeEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 【 描 述 】 type复杂类型的处理
 */

public abstract class YViewHolderSubType<T extends YViewHolderSubTypeEntity> extends YViewHolder<T> {

    /**
     * Set by each successful onBindData; findViewById looks only inside this layout, so the same
     * id in two sub-layouts resolves to different views.
     */
    private View typeView; //当前的Type对应的VIew
    /**
     * Keyed by inflated sub-layout; each value caches that layout's children by view id.
     */
    private HashMap<View, SparseArray<View>> sparseArrayHashMap; //缓存当前view，避免再次循环遍历
    /**
     * Key from getLayoutGroup to its inflated layout; the values are the set of layouts toggled
     * between GONE and VISIBLE in onBindData.
     */
    private HashMap<Object, View> hashMap_TypeView;

    public YViewHolderSubType(View itemView, YRecyclerViewAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    protected void initView(View view) {
        // A non-ViewGroup item view gets no sub-layouts and leaves both maps unset.
        if (itemView instanceof ViewGroup) {
            onViewGroupSubAdd((ViewGroup) itemView);
        }
    }

    /**
     * 根据返回的集合添加子类型
     */
    private void onViewGroupSubAdd(ViewGroup parents) {
        HashMap<Object, Integer> hashMap = getLayoutGroup();
        // An empty or null group returns before the item view's children are removed, so its own
        // layout stays in place.
        if (EmptyUtils.isEmpty(hashMap)) {
            return;
        }
        // 清空
        parents.removeAllViews();
        // 创建
        if (hashMap_TypeView == null) {
            hashMap_TypeView = new HashMap<>();
        }
        if (sparseArrayHashMap == null) {
            sparseArrayHashMap = new HashMap<>();
        }
        // 缓存类型的key-value
        for (Map.Entry<Object, Integer> entry : hashMap.entrySet()) {
            Object key = entry.getKey();
            Integer valueId = entry.getValue();
            // 得到View
            View view = LayoutInflater.from(parents.getContext()).inflate(valueId, parents, false);
            // 添加
            parents.addView(view);
            // 进行相关操作
            view.setTag(valueId);
            // The layout resource id was stored as the view's tag just above; onBindData reads it
            // back as the tag passed to subclasses. Two keys with the same layout id each get
            // their own inflated copy.
            hashMap_TypeView.put(key, view);
            // 缓存所有对应的view
            SparseArray<View> tagView = sparseArrayHashMap.get(view);
            if (tagView == null) {
                tagView = new SparseArray<>();
                sparseArrayHashMap.put(view, tagView);
            }
        }
    }

    /**
     * 得到所有的子类型的Layout，用于初始加载缓存 利用Object 的key进行缓存
     * <p>
     * 如果Key相同，则后面覆盖前面的
     */
    protected abstract HashMap<Object, Integer> getLayoutGroup();

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindData(T data) {
        if (data == null) {
            return;
        }

        // 得到当前类型的key
        Object type = data.getYViewHolderSubType();
        // 得到相对应的view
        View tempView = hashMap_TypeView.get(type);
        // An unknown key logs and returns without touching visibility, so the layout from the
        // previous bind stays shown.
        if (tempView == null) {
            Log.e("MSDY", getClass().getName() + ".onBindData类型异常");
            return;
        }

        // 其他不是指定的tag 则隐藏
        for (View view : hashMap_TypeView.values()) {
            // Identity comparison, so every layout except the chosen one is hidden.
            if (view != tempView) {
                view.setVisibility(View.GONE);
            }
        }

        // 当前View
        typeView = tempView;
        // 刷新显示
        if (tempView.getVisibility() != View.VISIBLE) {
            tempView.setVisibility(View.VISIBLE);
        }

        // 得到当前在多类型复杂中的类型
        int tag = -1;
        // Stays -1 if the tag is no longer an Integer.
        if (tempView.getTag() instanceof Integer) {
            tag = (int) tempView.getTag();
        }

        // 初始化共用的视图
        initPublicView(tempView, type, tag);
        // 进行数据绑定
        onBindDataSubType(data, type, tag, tempView);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <K extends View> K findViewById(int id) {
        SparseArray<View> viewSparseArray = sparseArrayHashMap.get(typeView);
        if (viewSparseArray == null) {
            viewSparseArray = new SparseArray<View>();
            sparseArrayHashMap.put(typeView, viewSparseArray);
        }
        // A lookup that finds nothing stores null, and SparseArray.get returns null for it too, so
        // that id is searched again on the next call.
        View view = viewSparseArray.get(id);
        if (view == null) {
            view = typeView.findViewById(id);
            viewSparseArray.put(id, view);
        }
        return (K) view;
    }

    /**
     * 初始化基本的UI
     */
    @SuppressWarnings("UnusedParameters")
    protected void initPublicView(View view, Object type, int tag) {

    }

    /**
     * 数据绑定多类型
     *
     * @param rootView 用于更新ui 对应rootView的最外层布局文件 使用findViewById使用
     */
    @SuppressWarnings({"UnusedParameters", "unused"})
    protected abstract void onBindDataSubType(T data, Object type, int tag, View rootView);
}
