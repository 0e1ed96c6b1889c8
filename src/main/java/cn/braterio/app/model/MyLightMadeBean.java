/*
 * Mutable bean for one custom-trip request, with a getter and setter per field. It holds data
 * only.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * One of my custom-trip requests (GET /f/lightCustomization/list).
 */
public class MyLightMadeBean extends BaseModel {
    private static final long serialVersionUID = -812504887802466208L;
    /**
     * lightMadeId is a primitive long and reads 0 until it is set.
     */
    private long lightMadeId;
    private String title;
    private String destination;
    private String detail;
    /**
     * date is kept as an unparsed String, in whatever form the caller stored it.
     */
    private String date;

    public long getLightMadeId() {
        return lightMadeId;
    }

    public void setLightMadeId(long lightMadeId) {
        this.lightMadeId = lightMadeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
