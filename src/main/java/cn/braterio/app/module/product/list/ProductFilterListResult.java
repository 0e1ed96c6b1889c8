/*
 * Holds the response of the tag filter request. getData overrides the base result's accessor to
 * return the parsed list of filter beans, which can be null.
 */
package cn.braterio.app.module.product.list;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

public class ProductFilterListResult extends FTBaseResult {

    private static final long serialVersionUID = -8519354637493088505L;

    private List<ProductFilterBean> data;

    @Override
    public List<ProductFilterBean> getData() {
        return data;
    }

    public void setData(List<ProductFilterBean> data) {
        this.data = data;
    }
}
