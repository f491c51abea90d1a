/*
 * Result of a getRoleInfo report; only failure carries a message string.
 */
package com.obrario.gamesdk.interf;

public interface RoleInfoCallback {

    void OnSuccess();

    void OnFailed(String msg);
}
