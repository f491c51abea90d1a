/*
 * Single-method callback with no arguments and no result.
 */
package com.ralredex.dialogs;

public interface Action {


    public void call();
}
