/*
 * Builds an order card from a message's msgtype JSON: getEntityFromJSONObject copies five string
 * keys of the order object into a new instance.
 */
package cn.braterio.app.module.im.easemob.model;

import org.json.JSONObject;

/**
 * The order card of a chat message (message attribute msgtype, key "order"), with the keys of
 * TrackMessageEntity.
 */
public class OrderMessageEntity {
    private String title;
    private String price;
    private String desc;
    private String imgUrl;
    private String itemUrl;

    /**
     * Reads the card from the msgtype attribute; null when it holds no order.
     */
    public static OrderMessageEntity getEntityFromJSONObject(JSONObject msgtype) {
        // A null msgtype and one without an order object both give null, so callers need only one
        // null check.
        JSONObject order = msgtype == null ? null : msgtype.optJSONObject("order");
        if (order == null) {
            return null;
        }
        OrderMessageEntity entity = new OrderMessageEntity();
        // optString gives an empty string for a missing key, so these fields are never null.
        entity.title = order.optString("title");
        entity.price = order.optString("price");
        entity.desc = order.optString("desc");
        entity.imgUrl = order.optString("imgUrl");
        entity.itemUrl = order.optString("itemUrl");
        return entity;
    }
}
