/*
 * Contract that a phone verification screen exposes to its presenter: countdown start and finish,
 * a progress dialog, messages and toasts, string lookup, clearing and focusing the code input, and
 * moving on.
 */
package com.norladex.cloudCommunity.activities.Phone;

public interface PhoneView {

    /**
     * 开始倒计时
     */
    void startCountdown(long restTimeMillis);

    /**
     * 显示等待对话框
     */
    void showProgress();

    /**
     * 隐藏等待对话框
     */
    void hideProgress();

    /**
     * 显示一条消息
     */
    void showMessage(String message);

    /**
     * 显示一条 toast
     */
    void showToast(String message);

    /**
     * 获取当前界面 String 资源
     */
    String getString(int stringResId);

    /**
     * 倒计时结束
     */
    void onTimerFinished();

    /**
     * 清除验证码
     */
    void clearCodeInput();

    /**
     * 将焦点设置于验证码的第一个字符
     */
    void focusInput();

    /*
     * 继续到下一页
     */
    void goToNextPage();
}
