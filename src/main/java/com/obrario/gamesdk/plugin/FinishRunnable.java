/*
 * Posted by sendResult; sets result code 66, then finishes the permission activity.
 */
package com.obrario.gamesdk.plugin;

class FinishRunnable implements Runnable {
	final CheckPermissionsActivity activity;
	FinishRunnable(CheckPermissionsActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setResult(66);
		activity.finish();

	}
}
