/*
 * Names the three guide pages; the chosen one is posted to MainActivity.
 */
package cn.braterio.app.module.introducer;

public enum GUIDE_TIP_TYPE {
    AREA, SHAREINVITRCODE, LIVE_VIDEO
}
