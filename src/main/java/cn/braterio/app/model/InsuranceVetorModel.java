/*
 * Wraps the insurance list in a single BaseModel so the whole list can travel as one object.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import java.util.List;

/**
 * The insurance collect-info blocks of an old order, handed to the insurance screens in an Intent.
 */
public class InsuranceVetorModel extends BaseModel {
    private static final long serialVersionUID = -2635529892924491759L;
    private List<OrderCollectInfoBean> insuranceList;

    public List<OrderCollectInfoBean> getInsuranceList() {
        return insuranceList;
    }

    /**
     * The setter keeps the list reference it is given, so the getter returns that same list and
     * any later edits to it are visible through the bean.
     */
    public void setInsuranceList(List<OrderCollectInfoBean> insuranceList) {
        this.insuranceList = insuranceList;
    }
}
