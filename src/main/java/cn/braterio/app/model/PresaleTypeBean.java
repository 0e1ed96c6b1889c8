/*
 * Pairs a topic's int type with its display text; both are set once in the constructor and have no
 * setters, so an instance never changes.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A pre-sale question topic of the secretary tab.
 */
public class PresaleTypeBean extends BaseModel {
    private static final long serialVersionUID = -825283306828512033L;
    private int type;
    private String text;

    public PresaleTypeBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
