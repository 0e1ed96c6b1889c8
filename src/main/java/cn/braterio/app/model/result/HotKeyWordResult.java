/*
 * Carries one hot keyword string with a ProcessResult, set and read through plain accessors.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

public class HotKeyWordResult extends ProcessResult {

    /**
     * 例如  千岛湖
     * */
    private String hotKeyWord;

    public String getHotKeyWord() {
        return hotKeyWord;
    }

    public void setHotKeyWord(String hotKeyWord) {
        this.hotKeyWord = hotKeyWord;
    }
}
