/*
 * Init result callback given to splashInit: success or failure, no arguments.
 */
package com.obrario.gamesdk.interf;

public interface KWSdkInitCallback {

    void OnSuccess();
    void OnFailed();
}
