package com.norladex.cloudCommunity;

import ae.b_2;

import wd.a_2;

/**
 * Also implements CommunityApplicationInjector; a_2 means wd.a_2 and b_2 means ae.b_2.
 */
public abstract class CommunityActivityComponent implements CommunityApplicationInjector,
a_2.a_3,
b_2.b_3,
ae.h_2.a_2,
ce.a_2 {
}
