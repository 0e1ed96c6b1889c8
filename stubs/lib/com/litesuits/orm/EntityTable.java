/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: written from the callers in
 * this project, storing in SQLite through android.database.sqlite.
 */
package com.litesuits.orm;

import android.database.Cursor;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How a class is stored: its table (@Table, else the class name), its columns (the instance fields,
 * named by @Column, else the field name; static and transient ones left out), its key (the nearest
 * @PrimaryKey from the class up) and its @Mapping fields, whose objects live in their own tables and are
 * joined through a mapping table.
 */
final class EntityTable {
    static final int INT = 0, LONG = 1, SHORT = 2, BYTE = 3, BOOL = 4, DATE = 5, FLOAT = 6, DOUBLE = 7,
            STRING = 8, CHAR = 9, ENUM = 10, BYTES = 11, OBJECT = 12;

    static final class Property {
        final Field field;
        final String column;
        final int kind;
        final boolean unique;

        Property(Field field, String column, boolean unique) {
            this.field = field;
            this.column = column;
            this.kind = kindOf(field.getType());
            this.unique = unique;
        }

        String sqlType() {
            return kind <= DATE ? "INTEGER" : kind <= DOUBLE ? "REAL" : kind <= ENUM ? "TEXT" : "BLOB";
        }
    }

    static final class MappingProperty {
        final Field field;
        final boolean many;
        final Class<?> child;
        final Class<?> collection;

        MappingProperty(Field field, Relation relation) {
            this.field = field;
            this.many = relation == Relation.OneToMany;
            Class<?> type = field.getType();
            if (!many) {
                child = type;
                collection = null;
                return;
            }
            Type generic = field.getGenericType();
            Type element = generic instanceof ParameterizedType ? ((ParameterizedType) generic).getActualTypeArguments()[0] : null;
            if (!(element instanceof Class)) {
                throw new IllegalArgumentException("cannot tell the element class of " + field);
            }
            child = (Class<?>) element;
            MapCollection mapCollection = field.getAnnotation(MapCollection.class);
            if (mapCollection != null) {
                collection = mapCollection.value();
            } else if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                collection = type;
            } else {
                collection = Set.class.isAssignableFrom(type) ? HashSet.class : ArrayList.class;
            }
        }
    }

    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<Class<?>, EntityTable>();

    final Class<?> type;
    final String table;
    final Property key;
    final boolean autoKey;
    final List<Property> columns = new ArrayList<Property>();
    final List<MappingProperty> mappings = new ArrayList<MappingProperty>();

    static EntityTable of(Class<?> type) {
        EntityTable table = TABLES.get(type);
        if (table == null) {
            table = new EntityTable(type);
            TABLES.put(type, table);
        }
        return table;
    }

    private EntityTable(Class<?> type) {
        this.type = type;
        Table tableName = type.getAnnotation(Table.class);
        this.table = tableName != null ? tableName.value() : type.getName().replace('.', '_').replace('$', '_');
        Property keyProperty = null;
        boolean auto = false;
        Set<String> names = new HashSet<String>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Mapping mapping = field.getAnnotation(Mapping.class);
                if (mapping != null) {
                    if (names.add("@" + field.getName())) {
                        mappings.add(new MappingProperty(field, mapping.value()));
                    }
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                String name = column != null ? column.value() : field.getName();
                if (!names.add(name)) {
                    continue;
                }
                Property property = new Property(field, name, field.getAnnotation(Unique.class) != null);
                columns.add(property);
                PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                if (primaryKey != null && keyProperty == null) {
                    keyProperty = property;
                    auto = primaryKey.value() == AssignType.AUTO_INCREMENT;
                }
            }
        }
        this.key = keyProperty;
        this.autoKey = auto;
    }

    /** The column that identifies a row: the key, else SQLite's rowid. */
    String keyColumn() {
        return key == null ? "rowid" : key.column;
    }

    String mappingTable(MappingProperty mapping) {
        return "_map_" + table + "_" + mapping.field.getName();
    }

    static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object entity, Object value) {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes a row id given by SQLite into the key field. */
    void setKey(Object entity, long rowId) {
        Class<?> t = key.field.getType();
        set(key.field, entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
    }

    /** Whether the entity's key holds a value (an auto key of 0 has none yet). */
    boolean hasKey(Object entity) {
        if (key == null) {
            return false;
        }
        Object value = get(key.field, entity);
        return value != null && !(autoKey && value instanceof Number && ((Number) value).longValue() == 0);
    }

    /** The value as stored: Long, Double, String, byte[] or null. */
    static Object toDb(Property p, Object value) {
        if (value == null) {
            return null;
        }
        switch (p.kind) {
            case INT: case LONG: case SHORT: case BYTE:
                return ((Number) value).longValue();
            case BOOL:
                return (Boolean) value ? 1L : 0L;
            case DATE:
                return ((Date) value).getTime();
            case FLOAT: case DOUBLE:
                return ((Number) value).doubleValue();
            case STRING:
                return value;
            case CHAR:
                return String.valueOf(value);
            case ENUM:
                return ((Enum<?>) value).name();
            case BYTES:
                return value;
            default:
                return serialize(value);
        }
    }

    /** The field value of column i of the cursor's row. */
    static Object fromCursor(Property p, Cursor cursor, int i) {
        if (cursor.isNull(i)) {
            return null;
        }
        switch (p.kind) {
            case INT: return cursor.getInt(i);
            case LONG: return cursor.getLong(i);
            case SHORT: return cursor.getShort(i);
            case BYTE: return (byte) cursor.getInt(i);
            case BOOL: return cursor.getInt(i) != 0;
            case DATE: return new Date(cursor.getLong(i));
            case FLOAT: return cursor.getFloat(i);
            case DOUBLE: return cursor.getDouble(i);
            case STRING: return cursor.getString(i);
            case CHAR:
                String s = cursor.getString(i);
                return s.isEmpty() ? null : s.charAt(0);
            case ENUM:
                return enumValue(p.field.getType(), cursor.getString(i));
            case BYTES: return cursor.getBlob(i);
            default: return deserialize(cursor.getBlob(i));
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class type, String name) {
        try {
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] serialize(Object value) {
        if (!(value instanceof Serializable)) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object deserialize(byte[] data) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static int kindOf(Class<?> t) {
        if (t == int.class || t == Integer.class) return INT;
        if (t == long.class || t == Long.class) return LONG;
        if (t == short.class || t == Short.class) return SHORT;
        if (t == byte.class || t == Byte.class) return BYTE;
        if (t == boolean.class || t == Boolean.class) return BOOL;
        if (Date.class.isAssignableFrom(t)) return DATE;
        if (t == float.class || t == Float.class) return FLOAT;
        if (t == double.class || t == Double.class) return DOUBLE;
        if (t == String.class) return STRING;
        if (t == char.class || t == Character.class) return CHAR;
        if (t.isEnum()) return ENUM;
        if (t == byte[].class) return BYTES;
        return OBJECT;
    }

    /** A new empty collection of the mapping's collection class. */
    @SuppressWarnings("unchecked")
    static Collection<Object> newCollection(MappingProperty mapping) {
        try {
            return (Collection<Object>) mapping.collection.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot make a " + mapping.collection, e);
        }
    }
}
