/*
 * Holds one collected item with a title, a long id, a status and a type, plus a list of sub items.
 * The litesuits ORM stores it in table OrderCollectInfoBean.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("OrderCollectInfoBean")
public class OrderCollectInfoBean extends BaseModel implements Serializable {
    private static final long serialVersionUID = -665723683460333865L;
    private String collectTitle;
    private long smiId;
    private int smiStatus;
    private int smiType;
    /**
     * The sub items are saved as related one-to-many rows. On load, the list is rebuilt as an
     * ArrayList.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<OrderCollectInfoSubItemBean> smiList;

    public String getCollectTitle() {
        return this.collectTitle;
    }

    public void setCollectTitle(String collectTitle) {
        this.collectTitle = collectTitle;
    }

    public long getSmiId() {
        return this.smiId;
    }

    public void setSmiId(long smiId) {
        this.smiId = smiId;
    }

    public int getSmiStatus() {
        return this.smiStatus;
    }

    public void setSmiStatus(int smiStatus) {
        this.smiStatus = smiStatus;
    }

    public int getSmiType() {
        return this.smiType;
    }

    public void setSmiType(int smiType) {
        this.smiType = smiType;
    }

    public List<OrderCollectInfoSubItemBean> getSmiList() {
        return this.smiList;
    }

    public void setSmiList(List<OrderCollectInfoSubItemBean> smiList) {
        this.smiList = smiList;
    }
}
