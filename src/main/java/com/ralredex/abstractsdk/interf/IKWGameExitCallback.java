/*
 * Receives the outcome of an exit prompt: exit, cancel, or resource teardown.
 */
package com.ralredex.abstractsdk.interf;

public interface IKWGameExitCallback {

	void onGameExit();

	void cancelExit();

	void onGameDestroyResource();
}
