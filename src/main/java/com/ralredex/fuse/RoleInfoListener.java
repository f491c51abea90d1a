/*
 * Receives the result of a role report sent by collectData; both outcomes are ignored and state
 * stays unchanged.
 */
package com.ralredex.fuse;

import com.obrario.gamesdk.interf.RoleInfoCallback;

class RoleInfoListener implements RoleInfoCallback {

	final K9SdkImpl sdk;

	RoleInfoListener(K9SdkImpl sdk) {
		this.sdk = sdk;
	}

	@Override
	public void OnFailed(String message) {
		// nothing to do
	}

	@Override
	public void OnSuccess() {
		// nothing to do

	}

}
