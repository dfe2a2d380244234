/*
 * Declares the single method that injects members into a PrivateMessagesFragment.
 */
package com.norladex.cloudCommunity.fragment;

public interface PrivateMessagesFragmentInjector
{
    void injectFragment(PrivateMessagesFragment fragment);
}
