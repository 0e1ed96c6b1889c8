/*
 * Plain bean for one withdrawal entry: the amount, the time as the server's text, and a status
 * code.
 */
package cn.braterio.app.module.vplan.withdraw;

import cn.braterio.baseframe.model.BaseModel;

/**
 * A withdrawal of GET /f/drawMoney/list: status 1 pending, 2 paid, -1 failed.
 */
public class WithDrawhistoryItemBean extends BaseModel {
    private static final long serialVersionUID = -509564273872533086L;
    private double money;
    /**
     * Kept as text. StringUtils.toDate or friendly_time can read it when it matches one of their
     * date patterns.
     */
    private String time;
    private int status;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
