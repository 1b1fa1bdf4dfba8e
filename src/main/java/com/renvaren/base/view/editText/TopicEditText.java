/*
 * Keeps a list of TopicEntity objects beside the text. insertTopic writes "#name# " into the text,
 * colours the mark and records the entity. removeTopic deletes the first matching mark and forgets
 * it. getTopics reports only entities whose mark can still be found, so topics the user deletes by
 * typing drop out with no extra bookkeeping.
 */
package com.renvaren.base.view.editText;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 可插入话题（#话题#，带颜色）的输入框
 */
public class TopicEditText extends AppCompatEditText {

    /**
     * May hold entries whose text has been typed away; read it through getTopics to get only those
     * still present.
     */
    private final List<TopicEntity> topics = new ArrayList<>();

    public TopicEditText(Context context) {
        super(context);
    }

    public TopicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 用话题替换 [start, end) 的文字
     */
    protected void insertTopic(TopicEntity topic, int start, int end) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // A trailing space is added so typing continues outside the topic. For example, topic "a"
        // writes "#a# " (4 chars), and the colour covers start to start+3, which is the mark only.
        String mark = topic.getMarkTopic() + " ";
        editable.replace(start, end, mark);
        editable.setSpan(new ForegroundColorSpan(topic.getTextColor()), start, start + mark.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        topics.add(topic);
        // Places the cursor just past the space, capped at the text length.
        setSelection(Math.min(start + mark.length(), editable.length()));
    }

    /**
     * 删除文字中的话题
     */
    protected void removeTopic(TopicEntity topic) {
        topics.remove(topic);
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        // Matches by text, so if a mark appears twice only the first occurrence goes, and the
        // space insertTopic wrote after it stays.
        int index = editable.toString().indexOf(topic.getMarkTopic());
        if (index >= 0) {
            editable.delete(index, index + topic.getMarkTopic().length());
        }
    }

    /**
     * 仍在文字中的话题
     */
    protected List<TopicEntity> getTopics() {
        List<TopicEntity> list = new ArrayList<>();
        String text = getText() == null ? "" : getText().toString();
        for (TopicEntity topic : topics) {
            if (text.contains(topic.getMarkTopic())) {
                list.add(topic);
            }
        }
        return list;
    }

    /**
     * 话题
     */
    public static class TopicEntity {

        private String topic;
        private Object data;

        public void setTopic(String topic) {
            this.topic = topic;
        }

        /**
         * 带标记的话题文字：#话题#
         */
        public String getMarkTopic() {
            // A null topic still yields "##", so callers never get null.
            return "#" + (topic == null ? "" : topic) + "#";
        }

        public int getTextColor() {
            return 0xff2662fb;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }
    }
}
