/*
 * Plain bean for one filter tag: its id, the id of the tag above it, the text shown for it, and
 * whether it is currently picked.
 */
package cn.braterio.app.module.product.list;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A product tag of GET /f/category/tag/second; tags with a parentId above 0 can be chosen as
 * filters.
 */
public class ProductFilterBean extends BaseModel {
    private static final long serialVersionUID = 819531159586955236L;
    private long tagId;
    private long parentId;
    private String showName;
    /**
     * Selection flag read by isSelected and written by setSelected. It starts as false until
     * something sets it.
     */
    private boolean isSelected;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean Selected) {
        this.isSelected = Selected;
    }
}
