/*
 * Mutable bean with a plain getter and setter for each of its four fields, so a ticker entry can
 * be filled from the response and read back field by field.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * One "just booked" line of the home ticker (GET /f/index/buy/info).
 */
public class BookingBroadcastBean extends BaseModel {
    private static final long serialVersionUID = 1389659635959371303L;
    private String nickName;
    private String productName;
    /**
     * total is a primitive int, so a bean whose setTotal was never called reads 0, while its
     * String fields read null.
     */
    private int total;
    private String url;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
