/*
 * Holds one refund row as plain data. RefundDetailActivity reads it directly from the intent to
 * fill its screen: status, code, product name and cover, service date, and the two amounts. It
 * reuses OrderItemStandardBean for the standards in the refund and keeps the same Long-keyed map
 * pattern as the paid order detail.
 */
package cn.braterio.app.module.order.refund.list;

import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.baseframe.model.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * A refund of GET /f/refund/list. refundStatus 1 applying, 2 failed, 3 refunded, else closed; the
 * refund id is the JSON key id (getId, and getIdX as a long); mwps is built on the device from
 * list.
 */
public class OrderListRefundItemBean extends BaseModel {
    private static final long serialVersionUID = -4472214650279863348L;
    /**
     * RefundDetailActivity maps any value other than 1, 2 or 3 to the closed text, so 0, 4 or a
     * negative value all show as closed.
     */
    private int refundStatus;
    private String refundCodeStr;
    private String productName;
    private String coverImg;
    private String serviceDate;
    /**
     * Shown in the refund_price row and total in the refund_total row, both prefixed with ￥ and
     * passed through formatPrice.
     */
    private double price;
    private double total;
    private int infantCount;
    private List<OrderItemStandardBean> list;
    /**
     * Keys are boxed Long, so lookups need a long or Long key; an int key boxes to Integer and
     * finds nothing.
     */
    private Map<Long, OrderItemWithPatSubViewBean> mwps;

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getRefundCodeStr() {
        return refundCodeStr;
    }

    public void setRefundCodeStr(String refundCodeStr) {
        this.refundCodeStr = refundCodeStr;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public List<OrderItemStandardBean> getList() {
        return list;
    }

    public void setList(List<OrderItemStandardBean> list) {
        this.list = list;
    }

    public Map<Long, OrderItemWithPatSubViewBean> getMwps() {
        return mwps;
    }

    public void setMwps(Map<Long, OrderItemWithPatSubViewBean> mwps) {
        this.mwps = mwps;
    }

    /**
     * Reads the id field inherited from BaseModel directly rather than through getId, and returns
     * it as a long.
     */
    public long getIdX() {
        return id;
    }
}
