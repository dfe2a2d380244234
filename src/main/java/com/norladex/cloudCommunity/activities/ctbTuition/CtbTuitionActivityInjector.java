/*
 * Contract the generated component implements to fill a CtbTuitionActivity's injected fields.
 */
package com.norladex.cloudCommunity.activities.ctbTuition;

public interface CtbTuitionActivityInjector{

    void inject(CtbTuitionActivity ctbTuitionActivity);

}
