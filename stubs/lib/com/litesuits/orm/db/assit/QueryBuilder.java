/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: written from the callers in
 * this project, storing in SQLite through android.database.sqlite.
 */
package com.litesuits.orm.db.assit;

/** A query of a class's table: conditions joined by AND, and an order. */
public class QueryBuilder<T> {
    private final Class<T> queriedClass;
    private final WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();

    public QueryBuilder(Class<T> queriedClass) {
        this.queriedClass = queriedClass;
        this.where = new WhereBuilder(queriedClass);
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        where.append(column, "=", value);
        return this;
    }

    public QueryBuilder<T> whereGreaterThan(String column, Object value) {
        where.append(column, ">", value);
        return this;
    }

    public QueryBuilder<T> whereLessThan(String column, Object value) {
        where.append(column, "<", value);
        return this;
    }

    /** Orders by this column only, ascending. */
    public QueryBuilder<T> orderBy(String column) {
        orderBy.setLength(0);
        return appendOrderAscBy(column);
    }

    public QueryBuilder<T> appendOrderAscBy(String column) {
        return appendOrder(column, " ASC");
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column, " DESC");
    }

    private QueryBuilder<T> appendOrder(String column, String direction) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append('"').append(column).append('"').append(direction);
        return this;
    }

    public Class<T> getQueriedClass() {
        return queriedClass;
    }

    public WhereBuilder getWhereBuilder() {
        return where;
    }

    /** The ORDER BY terms, empty when none. */
    public String getOrderBy() {
        return orderBy.toString();
    }
}
