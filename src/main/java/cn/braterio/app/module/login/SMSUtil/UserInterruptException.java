package cn.braterio.app.module.login.SMSUtil;

/** 用户中断了验证码请求 */
public class UserInterruptException extends Exception {
}
