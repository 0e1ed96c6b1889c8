package cn.braterio.app.model.enums;

public enum FileType {

    /**
     * 头像
     */
    USERHEAD(0),
    /**
     * 图片
     */
    IMAGE(1),
    /**
     * 视频
     */
    VIDEO(2),
    /**
     * 其他
     */
    OTHER(3);

    private int no;
    private FileType() {
    }

    private FileType(int no) {
        this.no = no;
    }

    /**
     * An unknown number returns OTHER.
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
