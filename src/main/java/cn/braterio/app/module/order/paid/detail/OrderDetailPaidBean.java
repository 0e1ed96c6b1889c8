/*
 * Carries the whole paid-order detail as one serializable tree, so a screen can pass it to its
 * sub-screens as a single extra. The nested types either add fields of their own or only reuse the
 * shared order beans, such as OrderItemStandardBean, PassportItemBean and the unpaid product,
 * contact and collect beans. Every field is plain data: no method here derives or checks anything,
 * so any consistency between parts must come from the code that fills it.
 */
package cn.braterio.app.module.order.paid.detail;

import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.app.module.order.info.passport.PassportItemBean;
import cn.braterio.baseframe.model.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * Detail of a paid order (GET /f/order/pay/{orderId}); it travels to the order's sub-screens in an
 * Intent. passportCount is how many traveller passports the order needs; mwps is built on the
 * device from orderItem.
 */
public class OrderDetailPaidBean extends BaseModel {
    /**
     * Fixed so that copies passed in an Intent still read back after compatible field changes.
     */
    private static final long serialVersionUID = 783283303270296937L;
    private BaseBean base;
    private ProductBean product;
    /**
     * Uses the nested ContactBean, so a paid order's contact also carries the member's remark.
     */
    private ContactBean contact;
    private List<CollectInfoBean> collectInfo;
    /**
     * Each element is OrderItemBean, which adds only its own serialVersionUID, so the buyType
     * codes and count/salePrice fields of OrderItemStandardBean apply unchanged.
     */
    private List<OrderItemBean> orderItem;
    /**
     * Keys are boxed Long. A lookup with an int, such as get(5), boxes to Integer and never
     * matches; use get(5L).
     */
    private Map<Long, OrderItemWithPatSubViewBean> mwps;
    /**
     * Not tied to passportList: the list can be shorter, longer or null, and nothing here keeps
     * the two in step.
     */
    private int passportCount;
    private List<PassportListBean> passportList;
    /**
     * Null whenever it was never set.
     */
    private ReceiptBean receipt;
    private RefundInfoBean refundInfo;

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    public List<CollectInfoBean> getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(List<CollectInfoBean> collectInfo) {
        this.collectInfo = collectInfo;
    }

    public List<OrderItemBean> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItemBean> orderItem) {
        this.orderItem = orderItem;
    }

    public Map<Long, OrderItemWithPatSubViewBean> getMwps() {
        return mwps;
    }

    public void setMwps(Map<Long, OrderItemWithPatSubViewBean> mwps) {
        this.mwps = mwps;
    }

    public int getPassportCount() {
        return passportCount;
    }

    public void setPassportCount(int passportCount) {
        this.passportCount = passportCount;
    }

    public List<PassportListBean> getPassportList() {
        return passportList;
    }

    public void setPassportList(List<PassportListBean> passportList) {
        this.passportList = passportList;
    }

    public ReceiptBean getReceipt() {
        return receipt;
    }

    public void setReceipt(ReceiptBean receipt) {
        this.receipt = receipt;
    }

    public RefundInfoBean getRefundInfo() {
        return refundInfo;
    }

    public void setRefundInfo(RefundInfoBean refundInfo) {
        this.refundInfo = refundInfo;
    }

    /**
     * Head data of the order. orderStatus 1 travel info missing, 2 to be confirmed, 3 confirmed, 4 done; privilegePrice is the discount.
     */
    public static class BaseBean extends BaseModel {
        private static final long serialVersionUID = 3841083766155283747L;
        /**
         * Id of the paid order itself, unlike the unpaid head, which holds a payOrderId.
         */
        private long orderId;
        /**
         * Order code as display text; it stays null until set.
         */
        private String codeStr;
        private String createTime;
        private int orderStatus;
        private String serviceDate;
        /**
         * total and privilegePrice are both kept as set; no code here subtracts one from the
         * other.
         */
        private double total;
        private double privilegePrice;
        /**
         * A separate number that is not derived from the buyType counts in orderItem.
         */
        private int infantCount;

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        public String getCodeStr() {
            return codeStr;
        }

        public void setCodeStr(String codeStr) {
            this.codeStr = codeStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getServiceDate() {
            return serviceDate;
        }

        public void setServiceDate(String serviceDate) {
            this.serviceDate = serviceDate;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public double getPrivilegePrice() {
            return privilegePrice;
        }

        public void setPrivilegePrice(double privilegePrice) {
            this.privilegePrice = privilegePrice;
        }

        public int getInfantCount() {
            return infantCount;
        }

        public void setInfantCount(int infantCount) {
            this.infantCount = infantCount;
        }
    }

    /**
     * The product of the order.
     */
    public static class ProductBean extends cn.braterio.app.module.order.unpay.detail.ProductBean {
        /**
         * Adds no fields. Name, cover image and url come from the unpaid ProductBean, and only the
         * serialVersionUID differs.
         */
        private static final long serialVersionUID = -4015139437373328445L;
    }

    /**
     * The contact of the order, with the member's note to the operator.
     */
    public static class ContactBean extends cn.braterio.app.module.order.unpay.detail.ContactBean {
        private static final long serialVersionUID = -4257441206329814542L;
        /**
         * Free text from the member; it is null when none was given.
         */
        private String userRemarkToOp;

        public String getUserRemarkToOp() {
            return userRemarkToOp;
        }

        public void setUserRemarkToOp(String userRemarkToOp) {
            this.userRemarkToOp = userRemarkToOp;
        }
    }

    /**
     * One travel-info field of the order and its answer.
     */
    public static class CollectInfoBean extends cn.braterio.app.module.order.unpay.detail.CollectInfoBean {
        /**
         * Adds no fields. orderCollectId, orderId, cnName and attrValue are inherited.
         */
        private static final long serialVersionUID = 3038870154803394029L;
    }

    /**
     * One bought standard of the order.
     */
    public static class OrderItemBean extends OrderItemStandardBean {
        /**
         * Adds no fields; the count, salePrice, buyType and addition rules of
         * OrderItemStandardBean apply as they are.
         */
        private static final long serialVersionUID = -3410188650506089770L;
    }

    /**
     * A traveller passport attached to the order.
     */
    public static class PassportListBean extends PassportItemBean {
        /**
         * Adds no fields; the passport fields and selection flag of PassportItemBean are
         * inherited.
         */
        private static final long serialVersionUID = 2681398742767593890L;
    }

    /**
     * How to use the order: the meeting place, and the QR code of the itinerary paper.
     */
    public static class ReceiptBean extends BaseModel {
        private static final long serialVersionUID = -3175026673725955610L;
        private String meetAddress;
        /**
         * Address of the QR image as a plain string, kept as given; nothing here loads or checks
         * it.
         */
        private String treeCodeUrl;

        public String getMeetAddress() {
            return meetAddress;
        }

        public void setMeetAddress(String meetAddress) {
            this.meetAddress = meetAddress;
        }

        public String getTreeCodeUrl() {
            return treeCodeUrl;
        }

        public void setTreeCodeUrl(String treeCodeUrl) {
            this.treeCodeUrl = treeCodeUrl;
        }
    }

    /**
     * The refund policy: type 1 an HTML page (html), 2 an image (refundImg).
     */
    public static class RefundInfoBean extends BaseModel {
        private static final long serialVersionUID = 3283382282623805807L;
        /**
         * Only 1 and 2 have a meaning above. html and refundImg are both stored whatever the type,
         * so a reader picks one by checking type first.
         */
        private int type;
        private String html;
        private String refundImg;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getRefundImg() {
            return refundImg;
        }

        public void setRefundImg(String refundImg) {
            this.refundImg = refundImg;
        }
    }
}
