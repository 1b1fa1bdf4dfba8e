/*
 * A centred TextView that opens a list dialog of its items' names when tapped. Picking a name
 * shows it with a down arrow and posts an EventBus event whose type is My_wellet_down plus index,
 * with owner as the message and the position as data. setItemsData must be called before the first
 * tap, or the dialog lists nothing.
 */
package com.fenrevo.visualcelebration.myView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.app.AlertDialog;
import android.widget.TextView;

import com.elvatra.mvpframework.event.MyEventEntity;
import com.fenrevo.visualcelebration.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.fenrevo.visualcelebration.event.AppMyEventType;

/**
 * 下拉筛选：点开选项列表，选中后显示所选项，并发出 MyEventEntity(300201 + index)，
 * msg 为所属页面的类名，data 为选中的位置
 */
public class DownListView extends TextView implements View.OnClickListener {
    private List<BaseBean> items = new ArrayList<>();
    private String owner;
    /**
     * Added to the base event type, so several filters on one page post different types: index 2
     * posts base + 2.
     */
    private int index;
    private String title;

    public DownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
        setText(title + " ▼");
    }

    /**
     * Keeps the caller's list by reference. The names are rebuilt on each tap, so changes to the
     * list appear the next time it opens.
     */
    public void setItemsData(ArrayList<BaseBean> items, String owner, int index) {
        this.items = items;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        List<String> names = new ArrayList<>();
        for (BaseBean item : items) {
            names.add(item.getName());
        }
        // Without a prior setTitle call the title is null and the dialog shows no title.
        new AlertDialog.Builder(getContext()).setTitle(title).setItems(names.toArray(new String[0]), (dialog, position) -> {
            // Replaces the title text with the chosen name, so the title shows only until the
            // first pick.
            setText(names.get(position) + " ▼");
            MyEventEntity event = new MyEventEntity(AppMyEventType.My_wellet_down + index);
            event.setMsg(owner);
            event.setData(position);
            EventBus.getDefault().post(event);
        }).show();
    }
}
