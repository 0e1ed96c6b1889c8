package cn.braterio.app.model.events;

/**
 * Shared by LoginEvent and ReLoginEvent as their loginType.
 */
public enum LOGINTYPE {

    LOGIN,
    RELOGIN,
    TIMER_RELOGIN,
    LOGIN_OK,
    RELOGIN_OK

}
