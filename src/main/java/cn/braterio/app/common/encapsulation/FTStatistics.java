/*
 * Thin wrappers over MobclickAgent.onEvent that drop any call whose Context is null. The enum
 * overloads turn a STATISTICS_TYPE into its event ID string and pass it to the matching String
 * overload, which checks the context again and forwards the ID, optionally with a label or a
 * string map. STATISTICS_TYPE holds the ID strings and can look a constant up from an ID.
 */
package cn.braterio.app.common.encapsulation;

import android.content.Context;

import cn.braterio.baseframe.common.utils.StringUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class FTStatistics {

    public static void onEvent(Context context, STATISTICS_TYPE eventEnum) {
        if (context == null) {
            return;
        }
        // Only the context is checked; a null eventEnum throws NullPointerException when
        // getEventID is called on it.
        onEvent(context, eventEnum.getEventID());
    }

    public static void onEvent(Context context, STATISTICS_TYPE eventEnum, String label) {
        if (context == null) {
            return;
        }
        onEvent(context, eventEnum.getEventID(), label);
    }

    public static void onEvent(Context context, STATISTICS_TYPE eventEnum, Map<String, String> map) {
        if (context == null) {
            return;
        }
        onEvent(context, eventEnum.getEventID(), map);
    }

    public static void onEvent(Context context, String eventId) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, map);
    }

    public enum STATISTICS_TYPE {

        /**
         * IDs run from event_0 to event_34 in declaration order and are the exact strings sent to
         * MobclickAgent, so changing one changes what is reported.
         */
        TEST_ALL("event_0"),

        // qi yu
        QIYU_FOODLIST("event_1"),
        QIYU_PLAYLIST("event_2"),
        QIYU_VIEWSPOTLIST("event_3"),
        QIYU_SHOPLIST("event_4"),
        QIYU_KNOWMORE("event_5"),
        QIYU_BEFOREPLAN("event_6"),
        QIYU_TOPICLIST("event_7"),
        QIYU_SEARCH("event_8"),
        QIYU_CHANGEAREA("event_9"),

        // area
        AREA_CHOOSEWHICH("event_10"),

        // me
        ME_MSGCENTER("event_11"),
        ME_SETTING("event_12"),
        ME_MYCOLLECTION("event_13"),
        ME_MYSHOPCART("event_14"),
        ME_MYORDER("event_15"),
        ME_GROUPBUYING("event_16"),
        ME_COUPON("event_17"),
        ME_ISLANDCARD("event_18"),
        ME_IMSERVICE("event_19"),
        ME_SHAREINVITECODE("event_20"),

        // main
        MAIN_QIYU("event_21"),
        MAIN_SHOP("event_22"),
        MAIN_ME("event_23"),
        MAIN_IM("event_24"),
        MAIN_IM_FROM_SHOP("event_25"),

        // share
        SHARE_CONTENT("event_26"),
        SHARE_SHOP("event_27"),
        SHARE_APICALL("event_28"),
        SHARE_APPRECOMMENDED("event_29"),
        SHARE_OTHER("event_30"),
        SHARE_INVITECODE("event_31"),

        //notify service
        NOTIFY_GETPUSH("event_32"),

        MAIN_LIVE("event_33"),

        //订单的入口
        MAIN_ORDER_IM("event_34"),


        // other
        ORTHER_EVENT("event_");


        /**
         * Not final: setEventID can replace it at run time, and because each constant is a single
         * shared instance, onEvent and getType see the change everywhere.
         */
        private String eventID;

        STATISTICS_TYPE(String eventID) {
            this.eventID = eventID;
        }

        /**
         * Compares the trimmed name with each constant's ID in declaration order, so " event_3 "
         * returns QIYU_VIEWSPOTLIST. A name that StringUtils.isEmpty accepts, or that matches no
         * ID, returns ORTHER_EVENT, as does "event_" itself.
         */
        public static STATISTICS_TYPE getType(String name) {
            if (StringUtils.isEmpty(name)) {
                return ORTHER_EVENT;
            }
            STATISTICS_TYPE[] statistic_types = STATISTICS_TYPE.values();
            for (STATISTICS_TYPE type : statistic_types) {
                // Only the argument is trimmed; stored IDs must match exactly. If setEventID gives
                // two constants the same ID, the one declared first wins.
                if (type.getEventID().equals(name.trim())) {
                    return type;
                }
            }
            return ORTHER_EVENT;
        }

        public String getEventID() {
            return eventID;
        }

        /**
         * Changes the ID for all later calls: onEvent sends the new string and getType then
         * matches only it.
         */
        public void setEventID(String eventID) {
            this.eventID = eventID;
        }
    }
}
