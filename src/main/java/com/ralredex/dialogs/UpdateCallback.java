package com.ralredex.dialogs;

/**
 * Called once the update check and its notice are done and the game may go on.
 */
public interface UpdateCallback {

    void onComplete();
}
