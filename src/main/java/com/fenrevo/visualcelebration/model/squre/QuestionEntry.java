/*
 * Pairs a question text (ask) with a name, both plain strings with simple accessors.
 */
package com.fenrevo.visualcelebration.model.squre;

public class QuestionEntry {
    private String ask;
    private String name;

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
