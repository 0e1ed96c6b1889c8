/*
 * Mutable bean with a getter and setter per field, filled from the product list response. It
 * computes nothing, so every number it returns is whatever was last set.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Product of GET /f/product/list as the home page and the category list show it. labelColor 0
 * green, 1 red.
 */
public class HotPlaySaleBean extends BaseModel {
    private static final long serialVersionUID = -1518225272664067723L;
    private String productImg;
    private String productName;
    private String productUrl;
    /**
     * salePrice is an int, so it can hold only whole amounts.
     */
    private int salePrice;
    private String label;
    /**
     * labelColor reads 0 (green) until it is set. The class rule names only the values 0 and 1.
     */
    private int labelColor;
    /**
     * saleCount is a primitive int and reads 0 until it is set.
     */
    private int saleCount;
    private String title;
    /**
     * avgScore is a double and reads 0.0 when no score was set.
     */
    private double avgScore;
    private int areaId;

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(double avgScore) {
        this.avgScore = avgScore;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }
}
