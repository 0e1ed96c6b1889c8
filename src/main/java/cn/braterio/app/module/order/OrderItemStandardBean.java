/*
 * Plain data holder for one purchased standard of an order, stored by LiteOrm under the table name
 * in @Table. Paid-order details reuse it through OrderDetailPaidBean.OrderItemBean, and refund
 * rows reuse it as their list of standards.
 */
package cn.braterio.app.module.order;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * One bought standard of an order: count at salePrice. buyType 1 copies, 2 children, 3 adults;
 * addition marks an add-on.
 */
@Table("OrderItemStandardBean")
public class OrderItemStandardBean extends BaseModel {
    /**
     * Fixed so that serialized copies, such as those carried inside an Intent with a paid order,
     * still read back after compatible field changes.
     */
    private static final long serialVersionUID = -530215902152357475L;
    private long standardId;
    private String standardName;
    private String standardNameEn;
    /**
     * Only the codes 1 to 3 have a meaning above, and the setter does no check, so any other value
     * is stored and returned unchanged.
     */
    private int buyType;
    private int count;
    /**
     * Price of one unit, kept as a double exactly as set; nothing here multiplies it by count.
     */
    private double salePrice;
    private boolean addition;

    public long getStandardId() {
        return standardId;
    }

    public void setStandardId(long standardId) {
        this.standardId = standardId;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public String getStandardNameEn() {
        return standardNameEn;
    }

    public void setStandardNameEn(String standardNameEn) {
        this.standardNameEn = standardNameEn;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isAddition() {
        return addition;
    }

    public void setAddition(boolean addition) {
        this.addition = addition;
    }
}
