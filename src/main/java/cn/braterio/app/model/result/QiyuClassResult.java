/*
 * Holds the category list of that reply; getData overrides the base method with the narrower
 * List<ClassBean> type, so callers need no cast.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.ClassBean;
import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

/**
 * Reply of GET /f/category/tag/list: the category icons of the home page.
 */
public class QiyuClassResult extends FTBaseResult {
    private static final long serialVersionUID = -5130694201853276018L;
    private List<ClassBean> data;

    @Override
    public List<ClassBean> getData() {
        return data;
    }

    public void setData(List<ClassBean> data) {
        this.data = data;
    }
}
