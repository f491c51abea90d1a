/*
 * Contract for a loading dialog that can be shown, dismissed, checked for visibility and given a
 * message.
 */
package com.obrario.loadingview;

public interface ILoading {
    /**
     * @return 创建进度条dialog，立刻显示。
     */
    Object show();

    void dismiss();

    /**
     * @return 查询dialog是否显示状态
     */
    boolean isShowing();

    void setLoadingMsg(String label);

}
