/*
 * EditText that records every TextWatcher added through the public API in its own list, so
 * removeAllTextChangedListener can detach exactly those. Watchers added through
 * addInnerTextChangedListener bypass the list and stay attached.
 */
package com.elvatra.mvpframework.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录外部添加的 TextWatcher，可一次全部移除（列表复用时避免监听叠加）
 */
public class BaseUiEditText extends EditText {
    /**
     * Created lazily; stays null until the first public add.
     */
    private List<TextWatcher> watchers;

    public BaseUiEditText(Context context) {
        super(context);
    }

    public BaseUiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseUiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        if (watchers == null) {
            watchers = new ArrayList<>();
        }
        // Duplicates are kept, so a watcher added twice is recorded twice and
        // removeAllTextChangedListener detaches both copies.
        watchers.add(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        if (watchers != null) {
            watchers.remove(watcher);
        }
    }

    public void removeAllTextChangedListener() {
        if (watchers == null) {
            return;
        }
        for (TextWatcher watcher : watchers) {
            // Calls super directly so the list is not modified while it is being iterated.
            super.removeTextChangedListener(watcher);
        }
        watchers.clear();
    }

    /**
     * 控件自身使用的监听，不会被 removeAllTextChangedListener 移除
     */
    protected void addInnerTextChangedListener(TextWatcher watcher) {
        // Goes to super, skipping this class's override, so the watcher is never recorded.
        super.addTextChangedListener(watcher);
    }
}
