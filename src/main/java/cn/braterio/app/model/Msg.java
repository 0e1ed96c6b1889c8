/*
 * Mutable message bean with a getter and setter per field. Its text is held as an array of lines
 * rather than as one string.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Message of the message centre (MsgDetailMessage); desc holds its lines of text.
 */
public class Msg extends BaseModel {
    private static final long serialVersionUID = -1871432096486870871L;
    private String title;
    private String url;
    /**
     * The setter keeps the array reference it is given, and the getter returns that same array, so
     * editing the returned array changes the bean.
     */
    private String[] desc;
    /**
     * date is kept as an unparsed String.
     */
    private String date;
    private String smallUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String[] getDesc() {
        return desc;
    }

    public void setDesc(String[] desc) {
        this.desc = desc;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
