/*
 * Stores one viewed product as a LiteOrm row in table HistoryProductBean. The row key is still the
 * auto-increment id inherited from BaseModel. The name, image, link and price are kept alongside
 * the time of the view.
 */
package cn.braterio.app.module.shopcart;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * A product the member looked at, kept in FTDB (one row per product, newest viewTime first).
 */
@Table("HistoryProductBean")
public class HistoryProductBean extends BaseModel {
    private static final long serialVersionUID = 3004137625447332635L;
    /**
     * Unique column, so the table can hold at most one row per productId while _id stays the key.
     */
    @Unique
    private int productId;
    private String productName;
    private String productImg;
    private String productUrl;
    /**
     * Held as an int, so any fraction has to be dropped or scaled before setSalePrice.
     */
    private int salePrice;
    private long viewTime;

    public void setProductId(int productId) {
        this.productId = productId;
    }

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

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public void setViewTime(long viewTime) {
        this.viewTime = viewTime;
    }
}
