/*
 * Shows a dialog of three linked NumberPicker columns over a province, city and area tree, and
 * reports the chosen indexes to a listener; a static helper shows a plain one-column list instead.
 * Column one shows the options1 labels, column two shows options2 at column one's index, and
 * column three shows options3 at both indexes. Changing an upper column refills the columns below
 * it and resets them to index 0. The three lists must have the same outer shape, or the lookups
 * throw.
 */
package com.fenrevo.visualcelebration.model.squre;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级联动选择（省、市、区），以及单列选择
 */
public class SingleOptionsPicker<T extends JsonBean> {
    private final Activity activity;
    private final List<T> options1;
    private final List<? extends List<String>> options2;
    private final List<? extends List<? extends List<String>>> options3;
    private final OnPickerOptionsClickListener listener;
    /**
     * Created afresh on each call to show, so the listeners and the confirm callback read the
     * pickers of the most recent dialog.
     */
    private final NumberPicker[] pickers = new NumberPicker[3];
    /**
     * Starting indexes from the constructor. fill clamps each one to its column's range, so an
     * index past the end lands on the last entry: with 2 cities, select2 = 5 shows city index 1.
     */
    private final int[] selected;

    public SingleOptionsPicker(Activity activity, int select1, int select2, int select3, List<T> options1,
                               List<? extends List<String>> options2,
                               List<? extends List<? extends List<String>>> options3,
                               OnPickerOptionsClickListener listener) {
        this.activity = activity;
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        this.listener = listener;
        this.selected = new int[]{select1, select2, select3};
    }

    public void show() {
        final LinearLayout layout = new LinearLayout(activity);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(activity);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            layout.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        List<String> names = new ArrayList<>();
        for (T item : options1) {
            names.add(item.getPickerViewText());
        }
        fill(pickers[0], names, selected[0]);
        // Uses column one's clamped value rather than selected[0], so an out-of-range province
        // index still picks an existing city list.
        fill(pickers[1], options2.get(pickers[0].getValue()), selected[1]);
        fill(pickers[2], options3.get(pickers[0].getValue()).get(pickers[1].getValue()), selected[2]);
        // A province change resets both lower columns to index 0. This relies on options3 holding
        // at least one city entry for every province.
        pickers[0].setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(pickers[1], options2.get(newVal), 0);
            fill(pickers[2], options3.get(newVal).get(0), 0);
        });
        // A city change refills only the area column, using the province currently shown.
        pickers[1].setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(pickers[2], options3.get(pickers[0].getValue()).get(newVal), 0));
        // Cancel just closes the dialog. Confirm passes the three current indexes, not names,
        // together with the layout holding the pickers.
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> listener.onOptionsSelect(pickers[0].getValue(),
                        pickers[1].getValue(), pickers[2].getValue(), layout))
                .show();
    }

    /**
     * Loads a picker with new labels and selects a clamped index. An empty list becomes one blank
     * entry, so the maximum is never below 0. The old labels are cleared before the range changes
     * so the picker never has a range larger than its label array; without this, growing from 3
     * labels to 10 would index past the old array.
     */
    private static void fill(NumberPicker picker, List<String> values, int value) {
        String[] shown = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        // Clamp example: with 3 entries, a value of 7 becomes 2 and a value of -1 becomes 0.
        picker.setValue(Math.min(Math.max(value, 0), shown.length - 1));
    }

    /**
     * 单列选择，选中的文字显示在 target 上
     */
    public static void openOptionsPicker(Activity activity, final List<String> items, int visibleCount, final TextView target) {
        // Tapping an item closes the list dialog and sets target's text to that item. The dialog
        // has no buttons.
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), (dialog, which) -> target.setText(items.get(which)))
                .show();
    }

    /**
     * Receives the three selected indexes and the layout that holds the pickers.
     */
    public interface OnPickerOptionsClickListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
