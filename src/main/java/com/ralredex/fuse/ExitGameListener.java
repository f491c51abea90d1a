/*
 * Relays the exit dialog's outcome to the game. A cancel passes straight through, while a
 * confirmed exit first destroys the SDK through the SuperKWSdk singleton and only then asks the
 * game to release its resources.
 */
package com.ralredex.fuse;

import com.obrario.gamesdk.interf.ExitGameCallback;
import com.ralredex.abstractsdk.SuperKWSdk;
import com.ralredex.abstractsdk.interf.IKWGameExitCallback;

class ExitGameListener implements ExitGameCallback {

	final K9SdkImpl sdk;
	private final IKWGameExitCallback callback;

	ExitGameListener(K9SdkImpl sdk, IKWGameExitCallback exitGameCallback) {
		this.sdk = sdk;
		this.callback = exitGameCallback;
	}

	@Override
	public void cancelExit() {
		callback.cancelExit();
	}

	@Override
	public void destroyBeforeExit() {
		SuperKWSdk.getInstance().sdkDestroy();
		callback.onGameDestroyResource();
	}
}
