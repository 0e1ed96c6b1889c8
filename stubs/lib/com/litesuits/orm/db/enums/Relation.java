/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves: written from the callers in
 * this project, storing in SQLite through android.database.sqlite.
 */
package com.litesuits.orm.db.enums;

/** How a mapped field relates to its owner. */
public enum Relation {
    OneToOne, OneToMany
}
