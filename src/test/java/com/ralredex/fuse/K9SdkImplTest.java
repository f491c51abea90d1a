/*
 * Checks K9SdkImpl's state rules. Login before init fails, a second init is refused, and
 * switchAccount reaches the game's callback. A login check reply that lacks a field fails the
 * login and drops the state back to StateInited.
 */
package com.ralredex.fuse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.obrario.SdkTesting;

import org.junit.Test;

import java.util.Arrays;

public class K9SdkImplTest extends SdkTesting {

    private final Heard heard = new Heard();

    @Test
    public void loginNeedsInitOnceAndSwitchAccountReachesTheGame() {
        Activity game = activity();
        K9SdkImpl impl = new K9SdkImpl();
        impl.login(game, heard);
        impl.init(game, heard);
        impl.init(game, heard);
        new SdkLoginCallback(impl, heard, game).switchAccount();
        // The messages arrive in call order: the early login fails, the first init succeeds and
        // the repeated init is refused.
        assertEquals(Arrays.asList("login failed sdk尚未初始化！", "init", "init failed 请不要重复初始化！", "switch account"), heard.said);
    }

    @Test
    public void aLoginCheckReplyMissingAFieldFailsTheLogin() {
        Activity game = activity();
        K9SdkImpl impl = new K9SdkImpl();
        // The state is set directly so the verification callback finds a login in progress without
        // a real login.
        impl.state = SdkState.StateLogining;
        // The reply has result 1 but its info lacks a field, so the test expects verification to
        // fail.
        new LoginVerifyCallback(new SdkLoginCallback(impl, heard, game), game, heard)
                .onSuccess("{\"result\":1,\"info\":{\"name\":\"Hero\",\"token\":\"t1\"}}");
        assertEquals(Arrays.asList("login failed 登录认证失败"), heard.said);
        assertEquals(SdkState.StateInited, impl.state);
    }
}
