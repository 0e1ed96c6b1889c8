/*
 * Saves and reads the current user's name and password through IMPreferenceManager. The manager is
 * initialised with the given context when a model is constructed.
 */
package cn.braterio.app.module.im.easemob;

import android.content.Context;

import cn.braterio.app.module.im.easemob.utils.IMPreferenceManager;

public class IMModel {

    protected Context context = null;

    public IMModel(Context ctx) {
        context = ctx;

        // The setters and the getter below call getInstance, so they depend on this init having
        // run first.
        IMPreferenceManager.init(context);
    }

    public void setCurrentUserName(String username) {
        IMPreferenceManager.getInstance().setCurrentUserName(username);
    }

    public void setCurrentUserPwd(String password) {
        IMPreferenceManager.getInstance().setCurrentUserPwd(password);
    }

    public String getCurrentUsernName() {
        return IMPreferenceManager.getInstance().getCurrentUsername();
    }
    
}
