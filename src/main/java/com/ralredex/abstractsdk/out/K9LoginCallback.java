/*
 * Routes the two deprecated SuperLoginCallback methods to onLoginSuccess(K9LoginResult) and
 * onSwitchAccount, so subclasses implement those two plus onLoginFail.
 */
package com.ralredex.abstractsdk.out;

import com.ralredex.abstractsdk.bean.LoginResult;
import com.ralredex.abstractsdk.interf.SuperLoginCallback;

public abstract class K9LoginCallback implements SuperLoginCallback {

    public abstract void onLoginSuccess(K9LoginResult result);

    @Override
    @Deprecated
    public void onLoginSuccess(LoginResult result) {
        // Only a K9LoginResult or null may arrive here; any other LoginResult type throws
        // ClassCastException.
        onLoginSuccess((K9LoginResult) result);
    }

    public abstract void onSwitchAccount();

    @Override
    @Deprecated
    public void onGameBeforeLoginOperate() {
        onSwitchAccount();
    }
}
