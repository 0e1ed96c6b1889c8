/*
 * Holds one shopping-cart entry stored by LiteOrm in the Shop_Cart_List table, keyed by a unique
 * cartId, with its standards kept as a one-to-many child list of CartStandardBean. Every method is
 * a plain getter or setter, so nothing here validates counts, dates or prices, and fields never
 * set keep 0, false or null. CartItemInvalidBean declares the same fields except mwps and mprice,
 * in a separate table. Neither class inherits from the other, so a field added here is not picked
 * up there.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Table("Shop_Cart_List")
public class CartItemBean extends BaseModel {

    /**
     * Three distinct codes, 1 to 3; nothing in this class ties them to the type field, which
     * accepts any int.
     */
    public static final int BUYTYPE_COPIES = 1;
    public static final int BUYTYPE_CHILD = 2;  // 儿童成人
    public static final int BUYTYPE_ADULT = 3;  // 儿童成人

    private static final long serialVersionUID = 3829528822105211101L;

    /**
     * LiteOrm's unique constraint on cartId allows one stored row per cart entry; as a long it is
     * 0 until set.
     */
    @Unique
    private long cartId;
    private int adultCount;
    private int childCount;
    private String coverImg;
    private String detail;
    private int infantCount;
    private String name;
    private boolean onSale;
    private int productId;
    private int quantityCount;
    private String serviceDate;
    private int type;
    private String url;
    /**
     * Accessors isChoosed and setChoosed expose this under JavaBean naming as a property called
     * choosed.
     */
    private boolean isChoosed;
    /**
     * Map keyed by Long; it stays null until setMwps is called, and getMwps returns the map object
     * itself, so edits made by a caller change this item.
     */
    private Map<Long, OrderItemWithPatSubViewBean> mwps;
    private boolean failure;

    // 1.拼团 返回mprice 2.不拼团 无法数据
    private double mprice;

    /**
     * MapCollection tells LiteOrm to build an ArrayList when it fills this List-typed field, and
     * OneToMany keeps each CartStandardBean in its own table linked to this item.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<CartStandardBean> list;

    public Map<Long, OrderItemWithPatSubViewBean> getMwps() {
        return mwps;
    }

    public void setMwps(Map<Long, OrderItemWithPatSubViewBean> mwps) {
        this.mwps = mwps;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }

    public int getChildCount() {
        return childCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOnSale() {
        return onSale;
    }

    public void setOnSale(boolean onSale) {
        this.onSale = onSale;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public List<CartStandardBean> getList() {
        return list;
    }

    public void setList(List<CartStandardBean> list) {
        this.list = list;
    }

    public double getMprice() {
        return mprice;
    }

    public void setMprice(double mprice) {
        this.mprice = mprice;
    }

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }
}
