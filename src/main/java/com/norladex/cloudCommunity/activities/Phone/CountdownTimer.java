package com.norladex.cloudCommunity.activities.Phone;

/**
 * Countdown for the verification-code screens, told through a listener. It runs on
 * {@link CountdownHandler}: ticks come from a worker thread and reach the listener on the thread
 * that created this timer.
 */
public class CountdownTimer {

    public interface CountdownListener {
        void onTick(String formattedTime);
        void onFinish();
        void onStart();
    }

    private final CountdownHandler handler = new CountdownHandler();

    public void setListener(CountdownListener listener) {
        handler.setCallback(listener == null ? null : new CountdownHandler.Callback() {
            @Override
            public void onTimeUpdate(String time) { listener.onTick(time); }

            @Override
            public void onHideTimer() { listener.onFinish(); }

            @Override
            public void onShowTimer() { listener.onStart(); }
        });
    }

    /** Counts down to endTime (epoch milliseconds), as CountdownHandler does. */
    public void start(long endTime) {
        handler.startCountdownThread(endTime);
    }
}
