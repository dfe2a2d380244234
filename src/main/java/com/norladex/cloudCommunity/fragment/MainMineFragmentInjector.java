/*
 * Declares the single method that injects members into a MainMineFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface MainMineFragmentInjector
{
    void injectFragment(MainMineFragment fragment);
}
