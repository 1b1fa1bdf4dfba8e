/*
 * Implements DbManager on SQLite through reflection. Each entity class maps to a table named after
 * its simple class name, with one column for each non-static, non-transient field the class itself
 * declares. Every operation first calls table(), which creates the table the first time a class is
 * used on this helper. The key column is the first declared field named id or key. Helpers are
 * cached per database name, and values always travel as bound parameters.
 */
package com.elvatra.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * DbManager 的 SQLite 实现；列值一律以参数传入
 */
public class DbManagerImpl extends SQLiteOpenHelper implements DbManager {
    /**
     * Process-wide cache keyed by database name, so every caller asking for the same name shares
     * one open helper.
     */
    private static final HashMap<String, DbManagerImpl> dbs = new HashMap<>();
    /**
     * Classes whose CREATE TABLE has already run on this helper. It is a plain HashSet, guarded
     * only by the synchronized table method.
     */
    private final Set<Class<?>> createdTables = new HashSet<>();

    private DbManagerImpl(Context context, String dbName) {
        // The schema version is fixed at 1 and onCreate and onUpgrade do nothing, because tables
        // are created on demand by table() instead.
        super(context, dbName, null, 1);
    }

    public static synchronized DbManager getInstance(Context context, String dbName) {
        DbManagerImpl db = dbs.get(dbName);
        if (db == null) {
            // The application context is stored, so the cached helper never holds on to an
            // Activity passed in by the caller.
            db = new DbManagerImpl(context.getApplicationContext(), dbName);
            dbs.put(dbName, db);
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Only fields declared on the class itself count, so fields inherited from a superclass are
     * neither stored nor loaded. setAccessible lets private fields be read and written. The order
     * is that of getDeclaredFields, and each call uses the same list for both column names and
     * values.
     */
    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Synthetic fields, such as an inner class's reference to its outer instance, are
            // skipped along with static and transient ones.
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                field.setAccessible(true);
                list.add(field);
            }
        }
        return list;
    }

    private static Field idColumn(Class<?> type) throws DbException {
        for (Field field : columns(type)) {
            // The first matching field wins, so a class that has both id and key uses whichever
            // one getDeclaredFields lists first.
            if (field.getName().equals("id") || field.getName().equals("key")) {
                return field;
            }
        }
        throw new DbException(new IllegalArgumentException(type.getName() + " has no id/key field"));
    }

    private synchronized SQLiteDatabase table(Class<?> type) throws DbException {
        SQLiteDatabase db = getWritableDatabase();
        if (!createdTables.contains(type)) {
            // idColumn throws before any SQL runs, so a class without an id or key field never
            // gets a table and is not recorded.
            Field id = idColumn(type);
            // Columns are declared without a type. For example, a class Note with fields id and
            // text gives CREATE TABLE IF NOT EXISTS "Note" ("id" PRIMARY KEY, "text").
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + type.getSimpleName() + "\" (");
            List<Field> fields = columns(type);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i > 0 ? ", " : "").append('"').append(field.getName()).append('"')
                        .append(field.equals(id) ? " PRIMARY KEY" : "");
            }
            db.execSQL(sql.append(")").toString());
            // The class is recorded only after execSQL succeeds, so a failed create is tried again
            // on the next call. IF NOT EXISTS leaves an existing table as it is, so a field added
            // to the class later gets no column.
            createdTables.add(type);
        }
        return db;
    }

    @Override
    public <T> T findById(Class<T> entityType, Object id) throws DbException {
        try {
            SQLiteDatabase db = table(entityType);
            // The id is bound in its String form; for example, 42 is bound as "42".
            String sql = "SELECT * FROM \"" + entityType.getSimpleName() + "\" WHERE \"" + idColumn(entityType).getName() + "\" = ?";
            try (Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(id)})) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // The entity is built through its no-argument constructor. If there is none, or it
                // cannot be reached, the reflective exception is wrapped in DbException below.
                T entity = entityType.newInstance();
                for (Field field : columns(entityType)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A column missing from the row, or holding NULL, leaves the field at the
                    // value the constructor gave it.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // The field's type picks the cursor getter. Booleans are read back from the 0
                    // or 1 that saveOrUpdate writes. Any other type is read as a String, so a
                    // field of, for example, type float fails in field.set and surfaces as
                    // DbException.
                    Class<?> t = field.getType();
                    if (t == int.class || t == Integer.class) {
                        field.set(entity, cursor.getInt(index));
                    } else if (t == long.class || t == Long.class) {
                        field.set(entity, cursor.getLong(index));
                    } else if (t == boolean.class || t == Boolean.class) {
                        field.set(entity, cursor.getInt(index) != 0);
                    } else if (t == double.class || t == Double.class) {
                        field.set(entity, cursor.getDouble(index));
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                return entity;
            }
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            SQLiteDatabase db = table(type);
            List<Field> fields = columns(type);
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                names.append(i > 0 ? ", " : "").append('"').append(field.getName()).append('"');
                marks.append(i > 0 ? ", ?" : "?");
                Object value = field.get(entity);
                // Booleans become 1 or 0 before binding; all other values, null included, are
                // bound as they are.
                values[i] = value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : value;
            }
            // INSERT OR REPLACE drops any row with the same primary key and inserts a new one, so
            // every column is rewritten from the entity.
            db.execSQL("INSERT OR REPLACE INTO \"" + type.getSimpleName() + "\" (" + names + ") VALUES (" + marks + ")", values);
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @Override
    public void deleteById(Class<?> entityType, Object id) throws DbException {
        try {
            SQLiteDatabase db = table(entityType);
            // As in findById, the id is bound as a String. Deleting an id that has no row is not
            // an error.
            db.execSQL("DELETE FROM \"" + entityType.getSimpleName() + "\" WHERE \"" + idColumn(entityType).getName() + "\" = ?",
                    new Object[]{String.valueOf(id)});
        } catch (DbException e) {
            throw e;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }
}
