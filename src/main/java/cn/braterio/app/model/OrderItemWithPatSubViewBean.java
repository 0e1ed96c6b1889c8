/*
 * Holds one order line for a chosen standard, keyed by a long id with a Chinese and an English
 * name. It keeps a count and price, separate adult and child counts and prices, a buyType int and
 * an addition flag. Most setters return this, so a line can be built in one chain. setAddition and
 * setStandardNameEn return void, so a chain must end with them or they must be called on their
 * own. For example, new
 * OrderItemWithPatSubViewBean().setStandardId(5).setCount(2).setPrice(9.5).setStandardNameEn("x")
 * compiles, but adding another call after setStandardNameEn does not.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

public class OrderItemWithPatSubViewBean extends BaseModel {
    private static final long serialVersionUID = -8913391281056251408L;
    private int adultCount;
    private double adultPrice;
    private boolean addition;
    private int buyType;
    private int childCount;
    private double childPrice;
    private int count;
    private double price;
    private long standardId;
    private String standardName;
    private String standardNameEn;

    public boolean isAddition() {
        return this.addition;
    }

    /**
     * Returns void, so it cannot appear in the middle of a fluent chain.
     */
    public void setAddition(boolean addition) {
        this.addition = addition;
    }

    public double getAdultPrice() {
        return this.adultPrice;
    }

    /**
     * Returns this, so calls like setAdultPrice(1).setChildPrice(2) chain on the same object.
     */
    public OrderItemWithPatSubViewBean setAdultPrice(double adultPrice) {
        this.adultPrice = adultPrice;
        return this;
    }

    public int getBuyType() {
        return this.buyType;
    }

    public OrderItemWithPatSubViewBean setBuyType(int buyType) {
        this.buyType = buyType;
        return this;
    }

    public double getChildPrice() {
        return this.childPrice;
    }

    public OrderItemWithPatSubViewBean setChildPrice(double childPrice) {
        this.childPrice = childPrice;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public OrderItemWithPatSubViewBean setCount(int count) {
        this.count = count;
        return this;
    }

    public double getPrice() {
        return this.price;
    }

    public OrderItemWithPatSubViewBean setPrice(double price) {
        this.price = price;
        return this;
    }

    public long getStandardId() {
        return this.standardId;
    }

    public OrderItemWithPatSubViewBean setStandardId(long standardId) {
        this.standardId = standardId;
        return this;
    }

    public String getStandardName() {
        return this.standardName;
    }

    public OrderItemWithPatSubViewBean setStandardName(String standardName) {
        this.standardName = standardName;
        return this;
    }

    public String getStandardNameEn() {
        return this.standardNameEn;
    }

    /**
     * Returns void, unlike the other name and price setters, so it must close a chain.
     */
    public void setStandardNameEn(String standardNameEn) {
        this.standardNameEn = standardNameEn;
    }

    public int getAdultCount() {
        return this.adultCount;
    }

    public OrderItemWithPatSubViewBean setAdultCount(int adultCount) {
        this.adultCount = adultCount;
        return this;
    }

    public int getChildCount() {
        return this.childCount;
    }

    public OrderItemWithPatSubViewBean setChildCount(int childCount) {
        this.childCount = childCount;
        return this;
    }
}
