/*
 * Result of sending feedback. It adds only the tip string to the base result, and the tip is null
 * until setTip is called.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * Reply to a feedback (FeedbackMessage); tip is shown to the member.
 */
public class FeedbackResult extends ProcessResult {
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
