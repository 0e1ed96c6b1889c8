/*
 * Gives every model an int id stored in column _id and makes it Serializable. The id stays 0 until
 * set, or until it is assigned when the row is inserted.
 */
package cn.braterio.baseframe.model;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * Base of the model beans. id is the LiteOrm row key, assigned by SQLite unless a subclass
 * declares a key of its own.
 */
public class BaseModel implements BaseModelInterface, Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    protected int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
