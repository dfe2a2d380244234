package com.norladex.cloudCommunity;

import com.norladex.cloudCommunity.fcm.FcmServiceInjector;

import ce.a_2;

/**
 * The trailing a_2 is the imported ce.a_2, not vd's.
 */
public abstract class FcmServiceComponent implements FcmServiceInjector,
vd.d_2,
a_2 {
}
