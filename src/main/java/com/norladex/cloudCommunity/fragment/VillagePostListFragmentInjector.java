/*
 * Declares the single method that injects members into a VillagePostListFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface VillagePostListFragmentInjector
{
    void injectFragment(VillagePostListFragment fragment);
}
