/*
 * Callback contract through which a countdown hands the remaining time to its listener on each
 * refresh.
 */
package cn.valnonix.paysdk.servicebase.tools.listener;

/**
 * 计时接口
 *
 */
public interface TimerListener {
    void refreshTime(int leftTime);

}
