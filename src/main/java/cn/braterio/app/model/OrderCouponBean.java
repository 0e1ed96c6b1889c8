/*
 * Holds one order coupon with a group code and its URL, a name, a valid date and a used flag,
 * filled through fastjson. It has no @Table annotation.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderCouponBean extends BaseModel {
    private static final long serialVersionUID = 6457001706292745612L;
    private String groupCode;
    private String groupCodeUrl;
    private String name;
    /**
     * The field is used but the JSON key is user. Both parsing and output go through the key user,
     * so this annotation must stay matched to the payload.
     */
    @JSONField(name = "user")
    private int used;
    private String validDate;

    public int getUsed() {
        return this.used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getGroupCode() {
        return this.groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getValidDate() {
        return this.validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupCodeUrl() {
        return this.groupCodeUrl;
    }

    public void setGroupCodeUrl(String groupCodeUrl) {
        this.groupCodeUrl = groupCodeUrl;
    }
}
