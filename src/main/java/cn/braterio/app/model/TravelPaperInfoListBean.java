/*
 * Groups a title with its key-value rows, stored by LiteOrm in the TravelPaperInfoListBean table
 * with the rows linked through a one-to-many mapping.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * One titled block of an old order's itinerary paper.
 */
@Table("TravelPaperInfoListBean")
public class TravelPaperInfoListBean extends BaseModel {
    private static final long serialVersionUID = 1413163535749290421L;
    private String title;
    /**
     * LiteOrm rebuilds the rows as an ArrayList; the setter keeps the caller's list itself, so
     * later changes to that list show here, and list stays null if it is never set.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<KeyValueBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<KeyValueBean> getList() {
        return list;
    }

    public void setList(List<KeyValueBean> list) {
        this.list = list;
    }
}
