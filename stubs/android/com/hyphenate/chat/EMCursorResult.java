package com.hyphenate.chat;

import java.util.List;

/** Stand-in for the chat SDK's paged result (the real SDK needs native code and the vendor's chat cloud): a page and the cursor of the next one (null after the last). */
public class EMCursorResult<T> {
    private final List<T> data;
    private final String cursor;

    EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public List<T> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
