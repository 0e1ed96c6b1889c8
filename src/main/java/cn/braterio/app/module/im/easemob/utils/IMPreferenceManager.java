/*
 * Stores the current chat user's name and password in a private SharedPreferences file, reached
 * through a process-wide singleton. init must run once with a Context before getInstance, which
 * otherwise throws a RuntimeException; later init calls are ignored. The preferences object and
 * one shared editor are static fields set by the constructor. Each setter writes one key and
 * commits synchronously.
 */
package cn.braterio.app.module.im.easemob.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class IMPreferenceManager {
    public final static String PREFERENCE_NAME = "saveInfo";
    private static SharedPreferences mSharedPreferences;
    private static IMPreferenceManager mPreferencemManager;
    private static SharedPreferences.Editor editor;

    private static String SHARED_KEY_CURRENTUSER_USERNAME = "SHARED_KEY_CURRENTUSER_USERNAME";
    private static String SHARED_KEY_CURRENTUSER_PASSWORD = "SHARED_KEY_CURRENTUSER_PASSWORD";


    /**
     * Opens the file in private mode and creates the single editor that both setters reuse, so
     * writes from either setter go through the same editor.
     */
    private IMPreferenceManager(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public synchronized static void init(Context cxt) {
        if (mPreferencemManager == null) {
            mPreferencemManager = new IMPreferenceManager(cxt);
        }
    }

    public synchronized static IMPreferenceManager getInstance() {
        if (mPreferencemManager == null) {
            throw new RuntimeException("please init first!");
        }

        return mPreferencemManager;
    }

    public void setCurrentUserName(String username) {
        editor.putString(SHARED_KEY_CURRENTUSER_USERNAME, username);
        editor.commit();
    }

    /**
     * Returns null until a name has been stored; getCurrentUserPwd behaves the same way for the
     * password key.
     */
    public String getCurrentUsername() {
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_USERNAME, null);
    }
    public  String getCurrentUserPwd(){
        return mSharedPreferences.getString(SHARED_KEY_CURRENTUSER_PASSWORD,null);
    }

    public void setCurrentUserPwd(String password) {
        editor.putString(SHARED_KEY_CURRENTUSER_PASSWORD, password);
        editor.commit();
    }
}
