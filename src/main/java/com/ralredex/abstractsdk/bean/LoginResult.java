/*
 * Stores the user name, user id, session id and one free-form extra string from a login, with
 * plain getters, setters and a toString that lists all four. It is marked deprecated, and
 * K9LoginResult extends it.
 */
package com.ralredex.abstractsdk.bean;

/**
 * 登录结果
 */
@Deprecated
public class LoginResult {
	private String userName;
	private String userId;
	private String sessionid;
	private String other;

	/**
	 * userName and other start as empty strings, while userId and sessionid stay null until set.
	 */
	public LoginResult() {
		userName = "";
		other = "";
	}

	public LoginResult(String user_name, String user_id, String session_id, String other) {
		this.userName = user_name;
		this.userId = user_id;
		this.sessionid = session_id;
		this.other = other;
	}


	public String getOther() {
		return other;
	}

	public String getSessionid() {
		return sessionid;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString() {
		return "LoginResult [userName=" + userName + ", userId=" + userId + ", sessionid=" + sessionid + ", other="
				+ other + "]";
	}
}
