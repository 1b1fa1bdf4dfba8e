/*
 * Bottom-anchored dialog with a date picker and a 24-hour time picker. The confirm button turns
 * the picker values into epoch milliseconds through getSelectTime and passes them to the listener.
 * The type field, set through setType, controls two things: whether the time picker is visible and
 * whether getSelectTime reads it, so the two always match. show widens the window and pins it to
 * the bottom after the base show has run.
 */
package com.renvaren.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elvatra.mvpframework.R;

import java.util.Calendar;

/**
 * 时间选择框（底部弹出）。type：1 日期+时间，3 只选日期。
 * 点"确定"回调选中的时间（毫秒），由回调自己决定是否关闭
 */
public class TimeSelectDialog extends Dialog {

    public interface TimeSelectListener {
        /**
         * Receives the chosen moment as milliseconds since the epoch, in the device's default time
         * zone.
         */
        void select(long timeMillis);
    }

    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final TextView tvTitle;
    private TimeSelectListener listener;
    /**
     * Any value other than 3 keeps the time picker visible and makes getSelectTime read it.
     */
    private int type = 1;

    public TimeSelectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fw_b_dialog_time_select);
        datePicker = findViewById(R.id.fw_b_date_picker);
        timePicker = findViewById(R.id.fw_b_time_picker);
        timePicker.setIs24HourView(true);
        tvTitle = findViewById(R.id.fw_b_tv_title);
        findViewById(R.id.fw_b_tv_left).setOnClickListener(v -> dismiss());
        // With a listener set, confirm does not close the dialog, so the listener must call
        // dismiss itself. Without a listener, confirm just closes the dialog.
        findViewById(R.id.fw_b_tv_right).setOnClickListener(v -> {
            if (listener != null) {
                listener.select(getSelectTime());
            } else {
                dismiss();
            }
        });
    }

    public void setType(int type) {
        this.type = type;
        timePicker.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
    }

    public void setTextTitle(String title) {
        tvTitle.setText(title);
    }

    public void setListener(TimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The window attributes are changed after super.show so the full-width, bottom placement
        // applies to the window that is now showing.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    @SuppressWarnings("deprecation")
    private long getSelectTime() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field, so seconds and milliseconds are 0. For type 3 the hour and
        // minute also stay at midnight.
        calendar.clear();
        // DatePicker months are zero-based, like Calendar's, so they pass through unchanged.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (type != 3) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        return calendar.getTimeInMillis();
    }
}
