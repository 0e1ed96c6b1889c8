/*
 * Serializable model for one product line within an order. It holds counts, ids, pricing, timing
 * and third-party fields, plus a list of standard items and a map of sub-view beans keyed by a
 * long id. Each field has a plain getter and setter with no checks or conversion. Collections are
 * stored and returned as the same references passed in.
 */
package cn.braterio.app.module.order.unpay.list;

import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.baseframe.model.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * 待体验-子产品
 */
public class OrderListUnpayProductBean extends BaseModel {
    /**
     * Fixes the serialization version, so serialized instances stay compatible for as long as this
     * value is kept.
     */
    private static final long serialVersionUID = 7636684486479083806L;

    /**
     * The counts are ints that stay 0 when never set. Nothing here ties the adult, child and
     * infant counts to quantityCount.
     */
    private int adultCount; // 成人份数
    private long categoryId; // 品类id
    private int childCount; // 儿童份数
    /**
     * The product number exists both as this long and as the separate codeStr text. They are set
     * independently, and nothing keeps them in step.
     */
    private long code; // 产品编号
    private String codeStr;
    private String coverImg; // 产品头图
    private long groupId; // 商家id
    private int infantCount; // 婴儿份数
    /**
     * onSale stays false when never set.
     */
    private boolean onSale; // 是否在售
    /**
     * orderId and productId are int, while the other ids are long.
     */
    private int orderId;
    private int orderStatus; // 订单状态
    /**
     * payTime and shippingTime are raw long values, while serviceDate is kept as text.
     */
    private long payTime; // 支付时间
    private long pmId; // 服务代理商主体id
    /**
     * The price is a whole int, and this class does no conversion on it.
     */
    private int privilegePrice; // 成交价
    private int productId; // 子产品id
    private String productName;
    private int quantityCount;
    private String serviceDate; // 服务时间
    private long shippingTime; // 交货时间
    /**
     * thirdCode, thirdType, tradeNo and tradeType are stored as given, with no validation.
     */
    private String thirdCode;
    private int thirdType;
    private String tradeNo;
    private String tradeType;
    private int type;
    private String url;
    /**
     * Both collections stay null when never set, so callers must check them before iterating.
     */
    private List<OrderItemStandardBean> list;
    /**
     * The keys are Long objects, so lookups need a boxed long value.
     */
    private Map<Long, OrderItemWithPatSubViewBean> mwps;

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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getPmId() {
        return pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    public int getPrivilegePrice() {
        return privilegePrice;
    }

    public void setPrivilegePrice(int privilegePrice) {
        this.privilegePrice = privilegePrice;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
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
     * Returns the stored list itself, so any change the caller makes shows up in this bean.
     */
    public List<OrderItemStandardBean> getList() {
        return list;
    }

    public void setList(List<OrderItemStandardBean> list) {
        this.list = list;
    }

    public Map<Long, OrderItemWithPatSubViewBean> getMwps() {
        return mwps;
    }

    /**
     * Stores the map reference without copying. Passing null leaves the field null.
     */
    public void setMwps(Map<Long, OrderItemWithPatSubViewBean> mwps) {
        this.mwps = mwps;
    }
}
