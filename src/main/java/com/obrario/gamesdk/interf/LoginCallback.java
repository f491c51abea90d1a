package com.obrario.gamesdk.interf;

/**
 * Passed to judgeToLogin; switching account is reported apart from failure.
 */
public interface LoginCallback {


	/**
	 * 登录成功
	 * @param uid
	 * @param token
	 * @param username
	 */
    void loginSuccess(String uid, String token, String username);
	/**
	 * 登录失败
	 */
    void loginFailed();
	/**
	 * 切换账号
	 */
    void switchAccount();
}
