/*
 * Wraps a value that is meant to be consumed once, tracked by the hasBeenHandled flag.
 */
package com.norladex.cloudCommunity;

public class ConsumableEvent {
    public static final int $stable=8;

    private boolean hasBeenHandled;

    private final Object content;
    public ConsumableEvent(Object content){
        this.content = content;
    }

    /**
     * The first call returns the content and later calls return null, so null content looks the
     * same as an already handled event.
     */
    public final Object getContentIfNotHandled(){
        if(this.hasBeenHandled){
            return null;
        }else{
            hasBeenHandled=true;
            return content;
        }
    }
}
