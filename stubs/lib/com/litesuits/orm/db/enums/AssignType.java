/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: written from the callers in
 * this project, storing in SQLite through android.database.sqlite.
 */
package com.litesuits.orm.db.enums;

/** Who assigns a primary key: the caller, or SQLite's auto increment. */
public enum AssignType {
    BY_MYSELF, AUTO_INCREMENT
}
