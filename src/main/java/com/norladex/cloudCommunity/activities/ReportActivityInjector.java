/*
 * Lets a component fill a ReportActivity's fields in a single call.
 */
package com.norladex.cloudCommunity.activities;

public interface ReportActivityInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
