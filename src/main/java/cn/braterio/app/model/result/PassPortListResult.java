/*
 * Carries the list of PassportBean records with a ProcessResult; the list stays null until
 * setPassportList is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.PassportBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

public class PassPortListResult extends ProcessResult {

    private List<PassportBean> passportList;

    public List<PassportBean> getPassportList() {
        return passportList;
    }

    public void setPassportList(List<PassportBean> passportList) {
        this.passportList = passportList;
    }
}
