/*
 * Holds two settings, an int islandPlan and a boolean orderAndCartUseWap. ConfigurationModel
 * carries it under the JSON key commonConfig, and it has no @Table annotation.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

public class CommonConfModel extends BaseModel {
    private static final long serialVersionUID = 6184621789134852951L;
    private int islandPlan;
    private boolean orderAndCartUseWap;

    public int getIslandPlan() {
        return this.islandPlan;
    }

    public void setIslandPlan(int islandPlan) {
        this.islandPlan = islandPlan;
    }

    public boolean isOrderAndCartUseWap() {
        return this.orderAndCartUseWap;
    }

    public void setOrderAndCartUseWap(boolean orderAndCartUseWap) {
        this.orderAndCartUseWap = orderAndCartUseWap;
    }
}
