/*
 * Holds the product name, cover image and url of an order and is the parent of
 * OrderDetailPaidBean.ProductBean. EvaluateGoodsActivity copies productName and coverImg from it
 * into the stub order it stages.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

/**
 * The product of an order line.
 */
public class ProductBean extends BaseModel {
    private static final long serialVersionUID = 4285838959939754614L;
    private String productName;
    private String coverImg;
    /**
     * Kept as the string that was set; nothing here opens or checks it.
     */
    private String url;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
