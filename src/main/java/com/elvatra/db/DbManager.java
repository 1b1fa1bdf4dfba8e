package com.elvatra.db;

/**
 * 实体数据库：每个实体类一张表（表名为类名），实例字段为列，名为 id 或 key 的字段为主键
 */
public interface DbManager {

    /**
     * 没有该行时返回 null
     */
    <T> T findById(Class<T> entityType, Object id) throws DbException;

    /**
     * 按主键插入或覆盖
     */
    void saveOrUpdate(Object entity) throws DbException;

    void deleteById(Class<?> entityType, Object id) throws DbException;
}
