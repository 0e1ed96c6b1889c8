/*
 * Splits a search word once, in the constructor, and keeps the two parts, which are then only read
 * back through the getters.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Hot search word split into its Chinese part and the Latin name after it: "普吉岛 Phuket" gives
 * "普吉岛" and "Phuket"; a word without both parts is all Chinese.
 */
public class HotSearchTag extends BaseModel {
    private static final long serialVersionUID = 628945106464322680L;
    private String chinese;
    private String english;

    /**
     * A null word becomes "", which leaves both parts empty.
     */
    public HotSearchTag(String word) {
        String w = word == null ? "" : word.trim();
        int i = 0;
        // The loop stops at the first ASCII letter and skips spaces, digits and non-ASCII
        // characters. In "普吉岛 Phuket" it passes 普, 吉, 岛 and the space, then stops at 'P', so i is
        // 4.
        while (i < w.length() && !(w.charAt(i) < 0x80 && Character.isLetter(w.charAt(i)))) {
            i++;
        }
        // If the word starts with an ASCII letter, i is 0, as in "Bali", and the whole word goes
        // to chinese with english "". If the word has no ASCII letter, i equals the length and
        // english is also "".
        this.chinese = i == 0 ? w : w.substring(0, i).trim();
        this.english = i == 0 ? "" : w.substring(i).trim();
    }

    public String getChinese() {
        return chinese;
    }

    public String getEnglish() {
        return english;
    }
}
