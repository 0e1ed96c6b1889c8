/*
 * Price line that LiteOrm persists in table Shop_Cart_Standard. The class holds data only, with a
 * getter and setter per field. Because the price field that applies depends on buyType, a reader
 * must check buyType before choosing which price to read.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * One standard (price line) of a cart item, stored with its CartItemBean. buyType 1 counts copies
 * at price; 2 and 3 count children and adults at childPrice and adultPrice.
 */
@Table("Shop_Cart_Standard")
public class CartStandardBean extends BaseModel {
    private static final long serialVersionUID = -4425913042366489034L;
    /**
     * standardId is a primitive long and reads 0 until it is set.
     */
    private long standardId;
    private String standardName;
    private String standardNameEn;
    /**
     * buyType selects the pricing mode: with 1, read count against price; with 2 or 3, read
     * childPrice or adultPrice instead of price.
     */
    private int buyType;
    private int count;
    /**
     * All three prices are doubles, so sums can pick up binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004. Round before display or equality checks.
     */
    private double price;
    private double adultPrice;
    private double childPrice;
    /**
     * addition is a primitive boolean, false until set. Its getter uses the is-prefix that
     * JavaBean conventions give to booleans.
     */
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

    /**
     * The setter stores any int as given, including zero and negative values.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
    }

    public double getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(double childPrice) {
        this.childPrice = childPrice;
    }

    public boolean isAddition() {
        return addition;
    }

    public void setAddition(boolean addition) {
        this.addition = addition;
    }
}
