/*
 * Contract the generated component implements to fill a CtbPayWebActivity's injected fields.
 */
package com.norladex.cloudCommunity.activities.ctbTuition;

public interface CtbPayWebActivityInjector {

    void inject(CtbPayWebActivity ctbPayWebActivity);
}
