/*
 * Receives the outcome of the plugin update flow, with a message on failure.
 */
package com.obrario.plugin;

public interface UpdateListener {
    void onSuccess();

    void onFailure(String msg);
}
