/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: written from the callers in
 * this project, storing in SQLite through android.database.sqlite.
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Conditions on the columns of a class's table, joined by AND; values are bound as parameters. */
public class WhereBuilder {
    private final Class<?> tableClass;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public WhereBuilder equals(String column, Object value) {
        return append(column, "=", value);
    }

    WhereBuilder append(String column, String operator, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(column).append("\" ");
        if (value == null) {
            where.append("=".equals(operator) ? "IS NULL" : operator + " NULL");
        } else {
            where.append(operator).append(" ?");
            args.add(toArg(value));
        }
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /** The conditions without WHERE, empty when there are none. */
    public String createWhereString() {
        return where.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[args.size()]);
    }

    /** A value in the form it is stored in. */
    static String toArg(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return String.valueOf(value);
    }
}
