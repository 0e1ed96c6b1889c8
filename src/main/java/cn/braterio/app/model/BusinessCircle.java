/*
 * Pairs a business circle id with its name, stored in LiteOrm's BusinessCircle table and held by
 * Area as a one-to-many child list that Area searches by name.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("BusinessCircle")
public class BusinessCircle extends BaseModel {
    private static final long serialVersionUID = -8688204063532013766L;

    /**
     * Id and name each carry their own unique constraint, so no two stored rows share either one,
     * which keeps a name-to-id lookup unambiguous among stored rows.
     */
    @Unique
    private int businessCircleId;
    @Unique
    private String businessCircleName;

    public BusinessCircle() {
        super();
    }

    public BusinessCircle(int businessCircleId, String businessCircleName) {
        super();
        this.businessCircleId = businessCircleId;
        this.businessCircleName = businessCircleName;
    }

    public int getBusinessCircleId() {
        return businessCircleId;
    }

    public void setBusinessCircleId(int businessCircleId) {
        this.businessCircleId = businessCircleId;
    }

    public String getBusinessCircleName() {
        return businessCircleName;
    }

    public void setBusinessCircleName(String businessCircleName) {
        this.businessCircleName = businessCircleName;
    }

}
