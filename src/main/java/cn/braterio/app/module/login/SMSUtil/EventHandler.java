package cn.braterio.app.module.login.SMSUtil;

/** 短信验证事件处理句柄 */
public class EventHandler {
	/** 注册 */
	public void onRegister() {}

	/** 反注册 */
	public void onUnregister() {}

	/** 事件前发生 */
	public void beforeEvent(int event, Object data) {}

	/** 事件后发生 */
	public void afterEvent(int event, int result, Object data) {}
}
