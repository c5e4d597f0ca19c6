/*
 * Callbacks for the two outcomes of an update check that end without updating.
 */
package com.sylezo.complextoolkit.util.checkversion;

public interface CheckUpdateActionListener {
    // 按下不更新
    void onCancelListener();

    // 已是最新版本
    void onLatestListener();
}
