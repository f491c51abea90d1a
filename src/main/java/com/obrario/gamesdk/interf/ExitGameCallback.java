/*
 * Callbacks for an exit prompt: cleanup before exiting, or exit cancelled.
 */
package com.obrario.gamesdk.interf;

public interface ExitGameCallback {

	/**
	 * 游戏退出前的销毁操作
	 */
    void destroyBeforeExit();
	/**
	 * 取消退出
	 */
    void cancelExit();
}
