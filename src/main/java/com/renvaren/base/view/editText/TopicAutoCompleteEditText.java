/*
 * Watches every text change for an unfinished "#keyword" just before the cursor, records its range
 * in keyStart/keyEnd, and hands the keyword with a new taskId to the SearchListener. The listener
 * answers through setSearchPopupListTopic with that same taskId. Only the latest answer opens a
 * ListPopupWindow, and picking an entry replaces the recorded range with the topic through
 * insertTopic from TopicEditText. With singleTopic on, selectTopic and addSingleTopic first remove
 * the existing topic, so the new one replaces it.
 */
package com.renvaren.base.view.editText;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.renvaren.base.utils.listener.TextWatcherPack;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入 # 加关键字时搜索话题并弹出候选，选中后插入话题；可限制只有一个话题
 */
public class TopicAutoCompleteEditText extends TopicEditText {

    public interface SearchListener {
        /**
         * @param taskId 搜索序号，结果原样传回 setSearchPopupListTopic
         */
        void onSearch(String key, int taskId);
    }

    private SearchListener searchListener;
    private boolean singleTopic;
    private View inView;
    private ListPopupWindow popup;
    /**
     * Bumped for each search started; replies carrying an older id are dropped.
     */
    private int taskId;
    /**
     * 正在搜索的 "#关键字" 的起止位置
     */
    private int keyStart = -1;
    /**
     * keyStart of -1 means no search is pending. keyEnd is only meaningful while keyStart is 0 or
     * more.
     */
    private int keyEnd = -1;

    public TopicAutoCompleteEditText(Context context) {
        super(context);
        init();
    }

    public TopicAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopicAutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs after every edit, including the edits that insertTopic and removeTopic make
        // themselves.
        addTextChangedListener(new TextWatcherPack() {
            @Override
            public void afterTextChanged(Editable s) {
                searchKey(s);
            }
        });
    }

    /**
     * 光标前的 "#关键字"（中间没有空白和 #）触发搜索
     */
    private void searchKey(Editable s) {
        int cursor = getSelectionEnd();
        String text = s.toString();
        // Searches backwards from the character just before the cursor; a cursor at 0 or past the
        // text finds nothing. For example, in "#a# #b" with the cursor at the end, it finds the
        // '#' at index 4 and the key "b".
        int start = cursor <= 0 || cursor > text.length() ? -1 : text.lastIndexOf('#', cursor - 1);
        String key = start < 0 ? "" : text.substring(start + 1, cursor);
        // 前面有奇数个 # 时，这个 # 是话题的结尾，不搜索
        int count = 0;
        // Counts the '#' before the one found. An even count (2 in the example) opens a new topic.
        // An odd count, as in "#a#b" with one '#' before index 2, closes "#a#", so no search
        // starts.
        for (int i = 0; i < start; i++) {
            if (text.charAt(i) == '#') count++;
        }
        // An empty key (cursor right after '#') or one containing whitespace also cancels the
        // search and closes any open popup.
        if (start < 0 || key.isEmpty() || key.matches(".*\\s.*") || count % 2 == 1) {
            keyStart = -1;
            dissmissPopup();
            return;
        }
        // The range and id are stored before the listener runs, so even a reply made from inside
        // onSearch already matches.
        keyStart = start;
        keyEnd = cursor;
        taskId++;
        if (searchListener != null) {
            searchListener.onSearch(key, taskId);
        }
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * 显示搜索结果；不是最近一次搜索的结果时忽略
     */
    public void setSearchPopupListTopic(final List<TopicEntity> topics, int taskId) {
        // Stale ids, a search already cancelled by later typing, and empty results are all ignored
        // without touching the popup.
        if (taskId != this.taskId || keyStart < 0 || topics == null || topics.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (TopicEntity topic : topics) {
            names.add(topic.getMarkTopic());
        }
        // Closes any previous popup first so only one list is shown.
        dissmissPopup();
        popup = new ListPopupWindow(getContext());
        // Anchors below inView when set, otherwise below this field.
        popup.setAnchorView(inView != null ? inView : this);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            // Copied to locals because keyStart is reset next, and the text edits that follow run
            // searchKey again, which may overwrite both fields.
            int start = keyStart;
            int end = keyEnd;
            dissmissPopup();
            keyStart = -1;
            // Skips the insert if the text has since become shorter than the recorded end.
            if (start >= 0 && getText() != null && end <= getText().length()) {
                selectTopic(topics.get(position), start, end);
            }
        });
        popup.show();
    }

    private void selectTopic(TopicEntity topic, int start, int end) {
        if (singleTopic) {
            TopicEntity old = getSingleTopic();
            if (old != null) {
                // The old position is found before removal so the range can be shifted. For
                // example, old "#x#" at index 0 and a key at [10, 12) give [7, 9); a mark after
                // the key leaves the range as is.
                int index = getText().toString().indexOf(old.getMarkTopic());
                removeTopic(old);
                if (index >= 0 && index < start) {
                    start -= old.getMarkTopic().length();
                    end -= old.getMarkTopic().length();
                }
            }
        }
        insertTopic(topic, start, end);
    }

    /**
     * Also drops the reference, so popup is non-null only while a list may be showing.
     */
    public void dissmissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        popup = null;
    }

    /**
     * 候选列表显示在这个View下方
     */
    public void setInView(View inView) {
        this.inView = inView;
    }

    public void setSingleTopic(boolean singleTopic) {
        this.singleTopic = singleTopic;
    }

    /**
     * 文字中的（第一个）话题，没有时为null
     */
    public TopicEntity getSingleTopic() {
        List<TopicEntity> list = getTopics();
        // Takes the first tracked topic still present in the text; topics whose mark the user
        // deleted are skipped by getTopics.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 在光标处插入话题；只允许一个话题时替换原来的
     */
    public void addSingleTopic(TopicEntity topic) {
        if (singleTopic) {
            TopicEntity old = getSingleTopic();
            if (old != null) {
                removeTopic(old);
            }
        }
        // A negative selection (no cursor) falls back to inserting at the start.
        int cursor = Math.max(0, getSelectionEnd());
        insertTopic(topic, cursor, cursor);
    }
}
