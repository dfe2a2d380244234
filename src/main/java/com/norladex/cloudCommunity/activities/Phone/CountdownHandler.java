/*
 * Relays a countdown from a background thread to this handler's own thread as messages, and turns
 * each message into a Callback call. startCountdownThread starts a thread that sends the remaining
 * time, then a show message, then a fresh remaining time about every half second until the end
 * time passes, and finally a hide message. handleMessage dispatches on the message code and drops
 * every message while no callback is set.
 */
package com.norladex.cloudCommunity.activities.Phone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

public class CountdownHandler extends Handler {

    protected static final int TIMER_SET = 1;
    protected static final int TIMER_SHOW = 2;
    protected static final int TIMER_HIDE = 3;

    protected static final String UPDATE_TIME = "UPDATE_TIME";

    /**
     * Polling interval of 500 ms between time updates.
     */
    private static final long halfSecond = 1000 / 2;

    /**
     * Methods are called from handleMessage, so they run on the thread whose Looper this handler
     * uses, not on the countdown thread.
     */
    public interface Callback {
        void onTimeUpdate(String time);
        void onHideTimer();
        void onShowTimer();
    }

    private Callback handleMessageCallback;

    public void setCallback(Callback callback) {
        this.handleMessageCallback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (handleMessageCallback != null) {
            switch (msg.what){
                case TIMER_SHOW:
                    handleMessageCallback.onShowTimer();
                    break;
                case TIMER_SET:
                    Bundle data = msg.getData();
                    // A TIMER_SET message without the UPDATE_TIME key is ignored instead of
                    // reporting an empty time.
                    if (data.containsKey(UPDATE_TIME)) {
                        handleMessageCallback.onTimeUpdate(data.getString(UPDATE_TIME, ""));
                    }
                    break;
                case TIMER_HIDE:
                    handleMessageCallback.onHideTimer();
                    break;
            }
        }
    }

    public void sendUpdateTime(long timeLeftMillis) {
        Message m = this.obtainMessage();
        m.what = TIMER_SET;
        // Integer division truncates toward zero, so 4700 ms shows "4 s" and a final overshoot of
        // -300 ms shows "0 s".
        String time = timeLeftMillis / 1000 + " s";
        Bundle data = new Bundle();
        data.putString(UPDATE_TIME, time);
        m.setData(data);
        m.sendToTarget();
    }

    public void sendShowMessage() {
        Message m = this.obtainMessage();
        m.what = TIMER_SHOW;
        m.sendToTarget();
    }

    public void sendHideMessage() {
        Message m = this.obtainMessage();
        m.what = TIMER_HIDE;
        m.sendToTarget();
    }

    public void startCountdownThread(long endTime) {
        new Thread (() -> runCountdown(endTime)).start();
    }

    private void runCountdown(long endTime) {
        long startTime = Calendar.getInstance().getTimeInMillis();
        sendUpdateTime(endTime - Calendar.getInstance().getTimeInMillis());
        sendShowMessage();

        // If endTime has already passed, the body never runs, so the show message is followed at
        // once by the hide message.
        while (startTime < endTime) {
            try {
                // Any exception from sleep, including an interrupt, is swallowed and polling goes
                // on until endTime is reached.
                Thread.sleep(halfSecond);

                startTime = Calendar.getInstance().getTimeInMillis();
                sendUpdateTime(endTime - startTime);
            } catch (Exception e) {
            }
        }
        sendHideMessage();
    }
}
