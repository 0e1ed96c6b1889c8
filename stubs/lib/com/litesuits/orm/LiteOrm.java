/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: written from the callers in
 * this project, storing in SQLite through android.database.sqlite.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.EntityTable.MappingProperty;
import com.litesuits.orm.EntityTable.Property;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLStatement;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores objects in one SQLite database, with their @Mapping fields (cascade): saving an object
 * inserts or replaces its row (a row with the same key, or the same value in a @Unique column, is
 * replaced) and replaces its mapped objects; deleting removes them too; querying loads them back.
 * A table is made, and missing columns are added, the first time its class is used.
 */
public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final Context context;
    private final String path;
    private final Set<Class<?>> ready = new HashSet<Class<?>>();
    private SQLiteDatabase database;
    private boolean debugged;

    private LiteOrm(Context context, String path) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.path = path;
    }

    /** A database at path: a bare name is a file in the app's database directory. */
    public static LiteOrm newCascadeInstance(Context context, String path) {
        return new LiteOrm(context, path);
    }

    /** Logs each statement when true. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** The open database; opened again after close(). */
    public synchronized SQLiteDatabase getWritableDatabase() {
        if (database == null || !database.isOpen()) {
            if (path.indexOf(File.separatorChar) < 0) {
                database = context.openOrCreateDatabase(path, Context.MODE_PRIVATE, null);
            } else {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
            }
        }
        return database;
    }

    /** Runs one statement; false when SQLite refuses it. */
    public boolean execute(SQLiteDatabase db, SQLStatement statement) {
        log(statement.sql);
        try {
            if (statement.bindArgs == null || statement.bindArgs.length == 0) {
                db.execSQL(statement.sql);
            } else {
                db.execSQL(statement.sql, statement.bindArgs);
            }
            return true;
        } catch (SQLException e) {
            Log.e(TAG, statement.sql, e);
            return false;
        }
    }

    /** Saves an object (or each object of a collection); returns the row key, or -1. */
    public synchronized long save(Object entity) {
        if (entity instanceof Collection) {
            return save((Collection<?>) entity);
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            Object key = saveRow(entity);
            db.setTransactionSuccessful();
            return key instanceof Long ? (Long) key : -1;
        } finally {
            db.endTransaction();
        }
    }

    /** Saves each object; returns how many. */
    public synchronized int save(Collection<?> entities) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            int count = 0;
            for (Object entity : entities) {
                if (entity != null) {
                    saveRow(entity);
                    count++;
                }
            }
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    /** Rewrites the stored row of an object (found by key, else by its @Unique values); returns 1, or 0 if none is stored. */
    public synchronized int update(Object entity) {
        if (entity instanceof Collection) {
            return update((Collection<?>) entity);
        }
        EntityTable table = EntityTable.of(entity.getClass());
        ensure(table);
        if (storedKeys(table, entity, true).isEmpty()) {
            return 0;
        }
        save(entity);
        return 1;
    }

    public synchronized int update(Collection<?> entities) {
        int count = 0;
        for (Object entity : entities) {
            count += entity == null ? 0 : update(entity);
        }
        return count;
    }

    /** Deletes the stored row of an object (found by key, else by its @Unique values) and its mapped objects. */
    public synchronized int delete(Object entity) {
        if (entity instanceof Collection) {
            return delete((Collection<?>) entity);
        }
        if (entity instanceof Class) {
            return delete((Class<?>) entity);
        }
        if (entity instanceof WhereBuilder) {
            return delete((WhereBuilder) entity);
        }
        EntityTable table = EntityTable.of(entity.getClass());
        ensure(table);
        return deleteRows(table, storedKeys(table, entity, true));
    }

    public synchronized int delete(Collection<?> entities) {
        int count = 0;
        for (Object entity : entities) {
            count += entity == null ? 0 : delete(entity);
        }
        return count;
    }

    /** Deletes every row of the class's table and their mapped objects. */
    public synchronized int delete(Class<?> type) {
        EntityTable table = EntityTable.of(type);
        ensure(table);
        return deleteRows(table, keys("SELECT " + q(table.keyColumn()) + " FROM " + q(table.table)));
    }

    /** Deletes the rows that meet the conditions, and their mapped objects. */
    public synchronized int delete(WhereBuilder where) {
        EntityTable table = EntityTable.of(where.getTableClass());
        ensure(table);
        return deleteRows(table, keys("SELECT " + q(table.keyColumn()) + " FROM " + q(table.table) + where(where),
                where.getWhereArgs()));
    }

    public synchronized <T> ArrayList<T> query(Class<T> type) {
        return query(new QueryBuilder<T>(type));
    }

    /**
     * Only the builder's where conditions and order are applied here, unlike LiteOrm, whose query
     * also applies the builder's chosen columns, distinct, group by, having and limit.
     */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> query) {
        EntityTable table = EntityTable.of(query.getQueriedClass());
        ensure(table);
        String order = query.getOrderBy();
        String sql = "SELECT " + (table.key == null ? "rowid AS _rowkey_, " : "") + "* FROM " + q(table.table)
                + where(query.getWhereBuilder()) + (order.isEmpty() ? "" : " ORDER BY " + order);
        return load(table, sql, query.getWhereBuilder().getWhereArgs());
    }

    public synchronized long queryCount(Class<?> type) {
        return queryCount(new QueryBuilder<Object>((Class<Object>) type));
    }

    public synchronized long queryCount(QueryBuilder<?> query) {
        EntityTable table = EntityTable.of(query.getQueriedClass());
        ensure(table);
        Cursor cursor = rawQuery("SELECT COUNT(*) FROM " + q(table.table) + where(query.getWhereBuilder()),
                query.getWhereBuilder().getWhereArgs());
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
    }

    // ---- tables

    /** Makes the table of a class (and of its mapped classes) and adds the columns it lacks. */
    private void ensure(EntityTable table) {
        if (!ready.add(table.type)) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(table.table)).append(" (");
        for (int i = 0; i < table.columns.size(); i++) {
            Property p = table.columns.get(i);
            sql.append(i == 0 ? "" : ", ").append(q(p.column)).append(' ').append(p.sqlType());
            if (p == table.key) {
                sql.append(table.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            } else if (p.unique) {
                sql.append(" UNIQUE");
            }
        }
        exec(sql.append(')').toString());
        Set<String> existing = new HashSet<String>();
        Cursor cursor = rawQuery("PRAGMA table_info(" + q(table.table) + ")");
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        } finally {
            cursor.close();
        }
        for (Property p : table.columns) {
            if (!existing.contains(p.column)) {
                exec("ALTER TABLE " + q(table.table) + " ADD COLUMN " + q(p.column) + " " + p.sqlType());
            }
        }
        for (MappingProperty mapping : table.mappings) {
            exec("CREATE TABLE IF NOT EXISTS " + q(table.mappingTable(mapping)) + " (pk NUMERIC, ck NUMERIC)");
            ensure(EntityTable.of(mapping.child));
        }
    }

    // ---- rows

    /** Inserts or replaces the entity's row and its mapped objects; returns the row key. */
    private Object saveRow(Object entity) {
        EntityTable table = EntityTable.of(entity.getClass());
        ensure(table);
        SQLiteDatabase db = getWritableDatabase();
        boolean hasKey = table.hasKey(entity);
        if (!table.mappings.isEmpty()) {
            for (Object old : storedKeys(table, entity, false)) {
                deleteMapped(table, old);
            }
        }
        StringBuilder names = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        for (Property p : table.columns) {
            if (p != table.key || hasKey) {
                names.append(values.isEmpty() ? "" : ", ").append(q(p.column));
                marks.append(values.isEmpty() ? "?" : ", ?");
                values.add(EntityTable.toDb(p, EntityTable.get(p.field, entity)));
            }
        }
        String sql = "INSERT OR REPLACE INTO " + q(table.table)
                + (values.isEmpty() ? " DEFAULT VALUES" : " (" + names + ") VALUES (" + marks + ")");
        log(sql);
        SQLiteStatement insert = db.compileStatement(sql);
        long rowId;
        try {
            for (int i = 0; i < values.size(); i++) {
                bind(insert, i + 1, values.get(i));
            }
            rowId = insert.executeInsert();
        } finally {
            insert.close();
        }
        if (rowId == -1) {
            throw new SQLException("cannot save into " + table.table);
        }
        Object key;
        if (table.key == null) {
            key = rowId;
        } else if (!hasKey) {
            table.setKey(entity, rowId);
            key = rowId;
        } else {
            key = EntityTable.toDb(table.key, EntityTable.get(table.key.field, entity));
        }
        for (MappingProperty mapping : table.mappings) {
            Object value = EntityTable.get(mapping.field, entity);
            if (value == null) {
                continue;
            }
            Collection<?> children = mapping.many ? (Collection<?>) value : Collections.singletonList(value);
            for (Object child : children) {
                if (child != null) {
                    ContentValues link = new ContentValues();
                    put(link, "pk", key);
                    put(link, "ck", saveRow(child));
                    db.insert(table.mappingTable(mapping), null, link);
                }
            }
        }
        return key;
    }

    /**
     * Keys of the stored rows that stand for the entity: the row with its key, and rows with the same
     * value in a @Unique column (only when the key is unset, if uniqueOnlyWithoutKey).
     */
    private List<Object> storedKeys(EntityTable table, Object entity, boolean uniqueOnlyWithoutKey) {
        StringBuilder where = new StringBuilder();
        List<String> args = new ArrayList<String>();
        boolean hasKey = table.hasKey(entity);
        if (hasKey) {
            where.append(q(table.key.column)).append("=?");
            args.add(String.valueOf(EntityTable.toDb(table.key, EntityTable.get(table.key.field, entity))));
        }
        if (!hasKey || !uniqueOnlyWithoutKey) {
            for (Property p : table.columns) {
                Object value = p.unique && p != table.key ? EntityTable.toDb(p, EntityTable.get(p.field, entity)) : null;
                if (value != null && !(value instanceof byte[])) {
                    where.append(where.length() > 0 ? " OR " : "").append(q(p.column)).append("=?");
                    args.add(String.valueOf(value));
                }
            }
        }
        if (where.length() == 0) {
            return new ArrayList<Object>();
        }
        return keys("SELECT " + q(table.keyColumn()) + " FROM " + q(table.table) + " WHERE " + where,
                args.toArray(new String[args.size()]));
    }

    private int deleteRows(EntityTable table, List<Object> keys) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Object key : keys) {
                deleteRow(table, key);
            }
            db.setTransactionSuccessful();
            return keys.size();
        } finally {
            db.endTransaction();
        }
    }

    private void deleteRow(EntityTable table, Object key) {
        deleteMapped(table, key);
        getWritableDatabase().delete(q(table.table), q(table.keyColumn()) + "=?", new String[]{String.valueOf(key)});
    }

    /** Deletes the objects mapped to a row, and the links to them. */
    private void deleteMapped(EntityTable table, Object key) {
        for (MappingProperty mapping : table.mappings) {
            String links = q(table.mappingTable(mapping));
            String[] args = {String.valueOf(key)};
            EntityTable child = EntityTable.of(mapping.child);
            for (Object childKey : keys("SELECT ck FROM " + links + " WHERE pk=?", args)) {
                deleteRow(child, childKey);
            }
            getWritableDatabase().delete(links, "pk=?", args);
        }
    }

    /** The objects of the query's rows, with their mapped objects. */
    private <T> ArrayList<T> load(EntityTable table, String sql, String... args) {
        ArrayList<T> result = new ArrayList<T>();
        List<Object> keys = new ArrayList<Object>();
        Cursor cursor = rawQuery(sql, args);
        try {
            int keyIndex = cursor.getColumnIndex(table.key == null ? "_rowkey_" : table.key.column);
            while (cursor.moveToNext()) {
                T entity = newInstance(table.type);
                for (Property p : table.columns) {
                    int i = cursor.getColumnIndex(p.column);
                    if (i >= 0) {
                        EntityTable.set(p.field, entity, EntityTable.fromCursor(p, cursor, i));
                    }
                }
                result.add(entity);
                keys.add(keyIndex < 0 ? null : value(cursor, keyIndex));
            }
        } finally {
            cursor.close();
        }
        for (int n = 0; n < result.size() && !table.mappings.isEmpty(); n++) {
            for (MappingProperty mapping : table.mappings) {
                EntityTable child = EntityTable.of(mapping.child);
                Collection<Object> children = mapping.many ? EntityTable.newCollection(mapping) : new ArrayList<Object>();
                for (Object childKey : keys("SELECT ck FROM " + q(table.mappingTable(mapping)) + " WHERE pk=? ORDER BY rowid",
                        String.valueOf(keys.get(n)))) {
                    children.addAll(load(child, "SELECT " + (child.key == null ? "rowid AS _rowkey_, " : "") + "* FROM "
                            + q(child.table) + " WHERE " + q(child.keyColumn()) + "=?", String.valueOf(childKey)));
                }
                Object value = mapping.many ? children : children.isEmpty() ? null : children.iterator().next();
                EntityTable.set(mapping.field, result.get(n), value);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (T) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make a " + type.getName(), e);
        }
    }

    private List<Object> keys(String sql, String... args) {
        List<Object> keys = new ArrayList<Object>();
        Cursor cursor = rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                keys.add(value(cursor, 0));
            }
        } finally {
            cursor.close();
        }
        return keys;
    }

    private static Object value(Cursor cursor, int i) {
        return cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(i) : cursor.getString(i);
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value instanceof Long) {
            values.put(column, (Long) value);
        } else {
            values.put(column, String.valueOf(value));
        }
    }

    private static void bind(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Long) {
            statement.bindLong(index, (Long) value);
        } else if (value instanceof Double) {
            statement.bindDouble(index, (Double) value);
        } else if (value instanceof byte[]) {
            statement.bindBlob(index, (byte[]) value);
        } else {
            statement.bindString(index, value.toString());
        }
    }

    private static String where(WhereBuilder where) {
        String conditions = where.createWhereString();
        return conditions.isEmpty() ? "" : " WHERE " + conditions;
    }

    private static String q(String name) {
        return '"' + name + '"';
    }

    private void exec(String sql) {
        log(sql);
        getWritableDatabase().execSQL(sql);
    }

    private Cursor rawQuery(String sql, String... args) {
        log(sql);
        return getWritableDatabase().rawQuery(sql, args);
    }

    private void log(String sql) {
        if (debugged) {
            Log.d(TAG, sql);
        }
    }
}
