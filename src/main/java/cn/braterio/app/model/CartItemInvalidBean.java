/*
 * Holds one cart entry in LiteOrm's separate Shop_Cart_Invalid_List table, with the same fields
 * and accessors as CartItemBean except the mwps map and mprice. Every method is a plain getter or
 * setter, so values pass through unchanged and unset fields stay 0, false or null. The two classes
 * share only BaseModel, so moving an entry from one to the other means copying each field by hand.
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

@Table("Shop_Cart_Invalid_List")
public class CartItemInvalidBean extends BaseModel{
    private static final long serialVersionUID = -1926258742573430363L;
    /**
     * The unique constraint covers this table only, so the same cartId can have a row here and
     * another in Shop_Cart_List.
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
     * Accessors isChoosed and setChoosed expose this as a JavaBean property named choosed.
     */
    private boolean isChoosed;
    /**
     * A plain flag with no logic attached here; it stays false until setFailure is called.
     */
    private boolean failure;

    /**
     * Same LiteOrm mapping as in CartItemBean: an ArrayList is built when loading, and each
     * CartStandardBean is stored in its own table linked to this entry.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<CartStandardBean> list;

    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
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

    /**
     * Returns the list object itself; it is null until set.
     */
    public List<CartStandardBean> getList() {
        return list;
    }

    public void setList(List<CartStandardBean> list) {
        this.list = list;
    }
}
