/*
 * Loading dialog contract. LoadingBuilder's methods satisfy it, since its show() returns a subtype
 * of Object.
 */
package com.ralredex.loadingview;

public interface SILoading {
    public void dismiss();
    public boolean isShowing();
    public void setLoadingMsg(String msg);
    public Object show();
}
