/*
 * Combines FcmServiceInjector with Hilt's service component markers, so one service component
 * object can be cast to that injector.
 */
package com.norladex.cloudCommunity;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import com.norladex.cloudCommunity.fcm.FcmServiceInjector;


public abstract class FcmServiceComponent implements FcmServiceInjector,
ServiceComponent,
GeneratedComponent {
}
