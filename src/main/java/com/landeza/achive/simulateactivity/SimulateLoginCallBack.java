/*
 * Three outcomes a simulated channel dialog reports: cancelled, finished, or failed.
 */
package com.landeza.achive.simulateactivity;

/**
 * 模拟渠道对话框的三种结果
 */
public interface SimulateLoginCallBack {
    void cancel();

    void finished();

    void finishFail();
}
