package com.norladex.cloudCommunity.norvalioEvent;

public interface NorvalioEventActivityInjector {
   /**
    * Called at most once per activity, from InjectableNorvalioEventActivity.injectActivity.
    */
   void injectNorvalioEventActivity(NorvalioEventActivity norvalioEventActivity);
}
