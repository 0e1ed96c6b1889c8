/*
 * Holds one paid order as received in the paid-order list data: product, adult, child and infant
 * counts, payment and trade fields, status, order items, and a map keyed by Long. It is a plain
 * model. Every field has a getter and a setter, nothing is checked or derived, and the collections
 * are stored and returned as the same references that were set.
 */
package cn.braterio.app.module.order.paid.list;

import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.baseframe.model.BaseModel;

import java.util.List;
import java.util.Map;

public class OrderListPaidItemBean extends BaseModel {
    /**
     * Java serialization compares this value when it reads an instance back, so changing it makes
     * earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 4652344830256312951L;
    /**
     * Codes that getOrderStatus values can be compared against; ORDER_STATUS_UNPAY is the only
     * negative one.
     */
    public final static int ORDER_STATUS_PAID_REFUND=1;
    public final static int ORDER_STATUS_PAID_UNCONIFRM=2;
    public final static int ORDER_STATUS_PAID_CONFIRM=3;
    public final static int ORDER_STATUS_PAID_USED=4;
    public final static int ORDER_STATUS_UNPAY=-1;
    public final static int ORDER_STATUS_PAID_UNINFO=1;

    /**
     * Counts, ids and flags are primitives, so one that is never set stays 0 or false rather than
     * null.
     */
    private int adultCount;
    private long categoryId;
    private int childCount;
    private long code;
    /**
     * String fields stay null when not set; the pending-review row passes productName and
     * serviceDate through StringUtils.replaceNull before showing them.
     */
    private String codeStr;
    private String coverImg;
    private long groupId;
    private int infantCount;
    private boolean onSale;
    private long orderId;
    /**
     * Plain int with no check against the status constants; any value supplied is kept as is.
     */
    private int orderStatus;
    private String payTime;
    private long pmId;
    /**
     * Amounts are held as double, so sums carry binary rounding: 0.1 plus 0.2 gives
     * 0.30000000000000004. Round before showing or comparing them.
     */
    private double privilegePrice;
    private long productId;
    private String productName;
    private int quantityCount;
    private String serviceDate;
    private long shippingTime;
    private String thirdCode;
    private int thirdType;
    private String tradeNo;
    private String tradeType;
    private int type;
    private String url;
    private double total;

    /** 订单子项 */
    private List<OrderItemStandardBean> list;
    /** 订单使用次票 */
    private Map<Long, OrderItemWithPatSubViewBean> mwps;

    /**
     * Returns the map as set, possibly null. Keys are Long, so a lookup with an int key boxes to
     * Integer and never matches an entry.
     */
    public Map<Long, OrderItemWithPatSubViewBean> getMwps() {
        return mwps;
    }

    /**
     * Stores the caller's map without copying, so later changes the caller makes to it show
     * through getMwps.
     */
    public void setMwps(Map<Long, OrderItemWithPatSubViewBean> mwps) {
        this.mwps = mwps;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getCodeStr() {
        return codeStr;
    }

    public void setCodeStr(String codeStr) {
        this.codeStr = codeStr;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public long getPmId() {
        return pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    public double getPrivilegePrice() {
        return privilegePrice;
    }

    public void setPrivilegePrice(double privilegePrice) {
        this.privilegePrice = privilegePrice;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQuantityCount() {
        return quantityCount;
    }

    public void setQuantityCount(int quantityCount) {
        this.quantityCount = quantityCount;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public long getShippingTime() {
        return shippingTime;
    }

    public void setShippingTime(long shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getThirdCode() {
        return thirdCode;
    }

    public void setThirdCode(String thirdCode) {
        this.thirdCode = thirdCode;
    }

    public int getThirdType() {
        return thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, or null when none was set, so callers must check for null
     * before iterating.
     */
    public List<OrderItemStandardBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getList.
     */
    public void setList(List<OrderItemStandardBean> list) {
        this.list = list;
    }
}
