package com.norladex.cloudCommunity;

import ce.a_2;

/**
 * Here a_2 is the imported ce.a_2; vd.e_2 stays fully qualified.
 */
public abstract class CommunityViewModelComponent implements vd.e_2,
zd.c_2.d_2,
a_2 {
}
