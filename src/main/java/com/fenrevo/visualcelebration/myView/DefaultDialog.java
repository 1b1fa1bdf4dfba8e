/*
 * Builds a dialog fixed to the bottom of the screen at full width, listing one text row per
 * SheetItem and always ending with a grey cancel row. The Builder collects the items, a listener
 * and a text size. build() creates the views and wires each row to dismiss the dialog and, for
 * caller items only, to call the listener with the row's position and name.
 */
package com.fenrevo.visualcelebration.myView;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项菜单
 */
public class DefaultDialog extends Dialog {

    /**
     * Private, so a dialog can only be made through Builder.build().
     */
    private DefaultDialog(Activity activity) {
        super(activity);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * setSheetItemList replaces this list by reference. build copies it before appending the
         * cancel row, so the caller's list does not gain that row.
         */
        private List<SheetItem> items = new ArrayList<>();
        private OnItemClickListener listener;
        /**
         * Row text size, applied through TextView.setTextSize and so in sp; it is 16 unless
         * setTitleSize is called.
         */
        private int titleSize = 16;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setSheetItemList(List<SheetItem> items) {
            this.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public DefaultDialog build() {
            final DefaultDialog dialog = new DefaultDialog(activity);
            final LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            // With two items, rows holds three entries and the cancel row has position 2.
            List<SheetItem> rows = new ArrayList<>(items);
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse,
            // so every item colour must use a form such as #RRGGBB.
            rows.add(new SheetItem("取消", "#999999"));
            for (int i = 0; i < rows.size(); i++) {
                final int position = i;
                final SheetItem item = rows.get(i);
                TextView row = new TextView(activity);
                row.setText(item.name);
                row.setTextColor(Color.parseColor(item.color));
                row.setTextSize(titleSize);
                row.setGravity(Gravity.CENTER);
                // Padding values are raw pixels, so the row height varies with screen density.
                row.setPadding(0, 30, 0, 30);
                row.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Compares against items, not rows, so the cancel row only dismisses: with 2
                    // items, the cancel row at position 2 calls no listener.
                    if (position < items.size() && listener != null) {
                        listener.onItemClick(layout, v, position, item.name);
                    }
                });
                layout.addView(row);
            }
            // Must come before setContentView, because Android throws if a window feature is
            // requested after content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                // Puts the dialog at the bottom at full width, with a height that wraps the rows.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }

    public static class SheetItem {
        final String name;
        final String color;

        public SheetItem(String name, String color) {
            this.name = name;
            this.color = color;
        }
    }

    /**
     * Receives the row container, the clicked row, the zero-based position among the caller's
     * items, and that item's name.
     */
    public interface OnItemClickListener {
        void onItemClick(LinearLayout layout, View v, int position, String str);
    }
}
