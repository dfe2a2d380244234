package com.norladex.cloudCommunity;

import ae.a_2;

import vd.b_2;

/**
 * Here a_2 means the imported ae.a_2; ce.a_2 stays fully qualified.
 */
public abstract class CommunityEntryPoint implements b_2,
    a_2.a_3,
    ae.b_2.d_2,
    ce.a_2 {
}
