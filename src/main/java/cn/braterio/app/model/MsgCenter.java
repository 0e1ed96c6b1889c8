/*
 * Holds one message-center entry, stored by the litesuits ORM in table msg_center. Each entry
 * pairs a MsgType with a display name, an unread count and an image URL.
 */
package cn.braterio.app.model;

import cn.braterio.app.model.enums.MsgType;
import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

@Table("msg_center")
public class MsgCenter extends BaseModel {

    private static final long serialVersionUID = -8117879822492485395L;

    private MsgType msgType;
    private int unReadNum;
    private String smallUrl;
    private String name;

    public MsgCenter() {
    }

    /**
     * Sets the type, name and count only. smallUrl stays null until setSmallUrl is called.
     */
    public MsgCenter(MsgType msgType, String name, int unReadNum) {
        this.msgType = msgType;
        this.unReadNum = unReadNum;
        this.name = name;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
