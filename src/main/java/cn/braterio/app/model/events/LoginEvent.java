package cn.braterio.app.model.events;

import cn.braterio.app.model.User;

/**
 * Does not extend BaseEvent, unlike most events here, and takes no serialVersionUID.
 */
public class LoginEvent {

	private LOGINTYPE loginType;
	private long requestTime;
	private String msgStatus;
	private User user;

	/**
	 * user may be null. Only the constructor's caller decides that.
	 */
	public LoginEvent(LOGINTYPE loginType, long requestTime, String msgStatus, User user) {
		this.loginType = loginType;
		this.requestTime = requestTime;
		this.msgStatus = msgStatus;
		this.user = user;
	}


	public LOGINTYPE getLoginType() {
		return loginType;
	}

	public void setLoginType(LOGINTYPE loginType) {
		this.loginType = loginType;
	}

	public long getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	public String getMsgStatus() {
		return msgStatus;
	}

	public void setMsgStatus(String msgStatus) {
		this.msgStatus = msgStatus;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
