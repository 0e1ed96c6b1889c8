/*
 * Carries one product shown with a video: name, image, link, label, price, sale and view counts,
 * and the score. It is a plain holder with a getter and setter for each field. Nothing here checks
 * or converts the values.
 */
package cn.braterio.app.module.live.play;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A product shown with a video (LiveVideoProductListMessage); score is the average rating.
 */
public class LiveProductBean extends BaseModel {
    /**
     * Kept fixed so serialized instances stay compatible with this class.
     */
    private static final long serialVersionUID = -3197331838231130712L;
    private String productName;
    private String productImg;
    private String productUrl;
    private String label;
    /**
     * The numbers are ints and default to 0 when never set. The price's unit is not fixed by this
     * class.
     */
    private int salePrice;
    private int saleCount;
    private int viewCount;
    /**
     * Defaults to 0.0, so an unrated product reads 0.0 rather than absent.
     */
    private double score;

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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
