/*
 * Records whether one item, keyed by sid, has been liked, stored by the litesuits ORM in table
 * _like_strategy.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * This is a model class and its Intent is to save and query the like states of a given strategy
 */
@Table("_like_strategy")
public class LikeStrategy extends BaseModel {
    private static final long serialVersionUID = -404051648727993551L;
    /**
     * Unique, so the table holds at most one like state per sid.
     */
    @Unique
    private int     sid;
    private boolean isLiked;

    public LikeStrategy() {
    }

    public LikeStrategy(int id,boolean isLiked) {
        this.sid = id;
        this.isLiked = isLiked;
    }

    /**
     * The override only reads the inherited id field and adds no behavior.
     */
    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    /**
     * This setter and setLiked write the same field, so either name has the same effect.
     */
    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public int getSid() {
        return this.sid;
    }

    public void setSid(int id) {
        this.sid = id;
    }

    public boolean isLiked() {
        return this.isLiked;
    }

    public void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }
}
