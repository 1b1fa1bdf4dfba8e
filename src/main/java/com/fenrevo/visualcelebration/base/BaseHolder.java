/*
 * A RecyclerView row holder that looks up child views by id once and caches them per row. setText
 * and setVisibility return the holder so several calls can be chained.
 */
package com.fenrevo.visualcelebration.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseAdapter的行：按id缓存子View
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private BaseAdapter adapter;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * The first call for an id searches itemView and stores the result. Later calls hit the cache.
     * A missing id stores null, so the search repeats. The unchecked cast only fails at the
     * caller, as a ClassCastException, if T is the wrong type.
     */
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public BaseHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public BaseHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }
}
