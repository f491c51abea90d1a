/*
 * String constants shared across the SDK layer: configuration key names, XML template file names
 * and the login-check endpoint. Interface fields are implicitly public static final, so they are
 * read as SuperSdkConfig.NAME.
 */
package com.ralredex.abstractsdk.util;

public interface SuperSdkConfig {

	/** sdk真实实现类名 */
	public String SDK_IMPL_NAME = "sdkImplName";
	/** 游戏渠道在该sdk平台的appid或类似appkey */
	public String CHANNEL_KEY = "channelKey";
	/** 游戏渠道在该sdk平台的id */
	public String CHANNEL_ID = "channelId";
	/** 游戏名字 */
	public String GAME_NAME = "gameName";
	/** 游戏类名 */
	public String APPLICATION_NAME = "applicationName";
	public String GAME_ACTIVITY_NAME = "gameActName";
	public String GAME_9665 = "game9665";
	public String VERSION_NAME = "versionName";
	/** 如来另外的sdk存放的xml模板名 */
	public String SDK_PLUGIN_XML_NAME = "kw9665_plugin_sdk.xml";
	public String IMPL_SDK_PLUGIN_XML = "kw9665_impl_sdk.xml";
	public String SDK_TYPE = "typeOfSdk";
	/** 游戏id */
	public String RH_GAME_ID = "id";
	/**
	 * SdkLoginCallback posts non-9665 logins here for verification.
	 */
	public String URL_CHECK_LOGIN = "https://pay.api.sdkserver.example/api/Mber/login.html";

}
