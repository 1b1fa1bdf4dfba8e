/*
 * Groups two pages of ArticleEntity records under the keys official and view. Each page only
 * exposes its records list.
 */
package com.fenrevo.visualcelebration.model.dynamic;

import java.util.List;

public class JrkdTabEntity {
    private JrkdTabEntity.PagePackEntity official;
    private JrkdTabEntity.PagePackEntity view;

    public JrkdTabEntity.PagePackEntity getOfficial() {
        return official;
    }

    public void setOfficial(JrkdTabEntity.PagePackEntity official) {
        this.official = official;
    }

    public JrkdTabEntity.PagePackEntity getView() {
        return view;
    }

    public void setView(JrkdTabEntity.PagePackEntity view) {
        this.view = view;
    }

    /**
     * A wrapper around a records list. The list is returned as stored and is null if never set.
     */
    public static class PagePackEntity {
        private List<ArticleEntity> records;

        public List<ArticleEntity> getRecords() {
            return records;
        }

        public void setRecords(List<ArticleEntity> records) {
            this.records = records;
        }
    }
}
