/*
 * InjectableSingleEventFragment calls this at most once per fragment instance.
 */
package com.norladex.cloudCommunity.norvalioEvent;

public interface SingleEventFragmentInjector {
   void injectSingleEventFragment(SingleEventFragment singleEventFragment);
}
