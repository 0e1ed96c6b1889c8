package cn.braterio.app.model.enums;

/**
 * None of the constants passes a number, so every no is 0.
 */
public enum FileType {

    /**
     * 头像
     */
    USERHEAD,
    /**
     * 图片
     */
    IMAGE,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 其他
     */
    OTHER;

    private int no;
    private FileType() {
    }

    private FileType(int no) {
        this.no = no;
    }

    /**
     * Because every no is 0, an input of 0 returns USERHEAD and any other input returns OTHER.
     */
    public static FileType getType(int no) {
        for (FileType t : FileType.values()) {
            if (t.getNo() == no) {
                return t;
            }
        }
        return OTHER;
    }

    public int getNo() {
        return no;
    }
}
