/*
 * Immutable spacer: the height is set once in the constructor and can only be read afterwards,
 * because the class has no setter.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Blank row of a given height in a delegate list.
 */
public class DividerBean extends BaseModel {
    private static final long serialVersionUID = 2563976033649214049L;
    private int height;

    public DividerBean(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
