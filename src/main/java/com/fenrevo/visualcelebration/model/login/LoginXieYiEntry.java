/*
 * Wraps a single text field, content, with a getter and a setter.
 */
package com.fenrevo.visualcelebration.model.login;

/**
 * 协议
 */
public class LoginXieYiEntry {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
