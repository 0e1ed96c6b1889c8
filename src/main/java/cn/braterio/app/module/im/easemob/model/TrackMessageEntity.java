/*
 * A plain holder of card fields, all Strings, so prices and counts keep the exact text they were
 * given. ChatActivity turns its JSON back into an instance with fastjson, which matches keys to
 * the getter and setter names, and also sends the raw JSON on, so keys beyond these fields survive
 * in the message.
 */
package cn.braterio.app.module.im.easemob.model;

/**
 * The product or order card sent into the customer-service chat (message attribute "track"):
 * id, title, price, description, image, page address, and for a product its sales and comment
 * counts.
 */
public class TrackMessageEntity {
    private String id;
    private String title;
    private String price;
    private String desc;
    private String imgUrl;
    private String itemUrl;
    private String soldNum;
    private String commentNum;

    /**
     * Empty constructor for fastjson, which builds the instance before calling the setters.
     */
    public TrackMessageEntity() {
    }

    /**
     * For cards without counts; soldNum and commentNum stay null.
     */
    public TrackMessageEntity(String id, String title, String price, String desc, String imgUrl, String itemUrl) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.itemUrl = itemUrl;
    }

    public TrackMessageEntity(String id, String title, String price, String desc, String imgUrl, String itemUrl,
                              String soldNum, String commentNum) {
        // Chains to the six-argument constructor so the shared fields are set in one place; only
        // the two counts are added here.
        this(id, title, price, desc, imgUrl, itemUrl);
        this.soldNum = soldNum;
        this.commentNum = commentNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(String soldNum) {
        this.soldNum = soldNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }
}
