/*
 * Nests RecordsBean two levels deep, so code refers to it as CityBean.ResultBean.RecordsBean.
 * Neither of the outer classes holds any fields.
 */
package com.fenrevo.visualcelebration.model.squre;

public class CityBean {

    public static class ResultBean {
        public static class RecordsBean {
            private String id;
            private String name;
            /**
             * parentId is plain text like id, and nothing here checks it against any other record.
             */
            private String parentId;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }
        }
    }
}
