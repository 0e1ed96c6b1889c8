/*
 * Holds the SMS verification key and secret as private compile-time constants that callers can
 * read only through the two static getters.
 */
package cn.braterio.app.config;

/**
 * App settings. The SMS verification service's key and secret are placeholders: the codes are
 * sent and checked by the app's own backend (module/login/SMSUtil).
 */
public class AppConfig {

    private static final String SMS_CODE_APP_KEY = "SMSCODE_APP_KEY_PLACEHOLDER";
    private static final String SMS_CODE_APP_SECRET = "SMSCODE_APP_SECRET_PLACEHOLDER";

    public static String getSMSCodeAppKey() {
        return SMS_CODE_APP_KEY;
    }

    /**
     * Callers must use the getter name exactly as it is spelled here.
     */
    public static String getSMSCodeAppScrect() {
        return SMS_CODE_APP_SECRET;
    }
}
