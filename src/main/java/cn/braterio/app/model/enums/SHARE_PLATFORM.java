package cn.braterio.app.model.enums;

import android.text.TextUtils;

public enum SHARE_PLATFORM {

    /**
     * 微博
     */
    SINA(0,"新浪微博"),
    /**
     * QQ
     */
    QQ(1,"QQ"),
    /**
     * 微信
     */
    WEIXIN(2,"微信"),
    /**
     * 微信朋友圈
     */
    WEIXIN_CIRCLE(3,"微信朋友圈"),
    /**
     * 其他
     */
    OTHER(99,"其他");

    private SHARE_PLATFORM(){}

    private SHARE_PLATFORM(int no){
        this.no = no;
    }

    private SHARE_PLATFORM(int no, String name) {
        this.no = no;
        this.name = name;
    }

    private String name;
    private int no;

    public static SHARE_PLATFORM getPlatformType(int no) {
        for (SHARE_PLATFORM t : SHARE_PLATFORM.values()) {
            if (t.getNo() == no) {
                return t;
            }
        }
        return OTHER;
    }

    /**
     * The two share keys are matched exactly, with no trimming. Any other input is trimmed and
     * then compared against the display names, so "QQ" matches but "0" does not.
     */
    public static SHARE_PLATFORM convertToEmun(String typeTitle){
        if(TextUtils.isEmpty(typeTitle)){
            return OTHER;
        }
        if(typeTitle.equals("wxtimeline")){
            return  WEIXIN_CIRCLE;
        }else if(typeTitle.equals("wxsession")){
            return WEIXIN;
        }
        for (SHARE_PLATFORM t : SHARE_PLATFORM.values()) {
            if (typeTitle.trim().equals(t.getName())) {
                return t;
            }
        }
        return OTHER;
    }

    public String getName() {
        return name;
    }

    /**
     * Setters on an enum change the shared constant for the whole process, which also affects
     * getPlatformType and convertToEmun.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    @Override
    public String toString(){
        return "("+getNo()+","+getName()+")";
    }
}
