/*
 * Represents a service category with an id, a name and a records list of entries. Each entry
 * carries its own id, name and a typeId string.
 */
package com.fenrevo.visualcelebration.ui.square.mylife.mylifeDetial.bean;

import java.util.List;

public class ServerTypeEntity {
    private String id;
    private String name;
    /**
     * Stays null until it is set, so callers that iterate records should check for null first.
     */
    private List<ServerTypeEntity.RecordsBean> records;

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

    public List<ServerTypeEntity.RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<ServerTypeEntity.RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String id;
        private String name;
        /**
         * Stored separately from the enclosing entity's id, and nothing here keeps the two
         * consistent.
         */
        private String typeId;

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

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }
    }
}
