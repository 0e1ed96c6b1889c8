/*
 * Describes one search result as plain fields with getters and setters. Unlike the cached beans
 * beside it, it has no @Table annotation, so LiteOrm is given no table name for it here.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Product of a search (GET /f/product/list with keyWord). type 1 online pay, 2 group buy, 3 VIP;
 * modelId 21 shows the main buy type.
 */
public class Product extends BaseModel {
    private static final long serialVersionUID = -863709454073876263L;
    private String productName;
    private String productImg;
    /**
     * productUrl and productImg are held as the strings given; nothing here builds or checks them.
     */
    private String productUrl;
    /**
     * When unset, salePrice reads 0.0, which can't be told apart from a real price of zero.
     */
    private double salePrice;
    private String discountDesc;
    /**
     * modelId and type are separate ints; the class comment gives their meanings, and no code here
     * keeps them consistent.
     */
    private int modelId;
    private int type;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
