package com.norladex.cloudCommunity.mail;

/**
 * Injection entry point: inject fills a MailFragment's injected members.
 */
public interface MailFragmentComponent {
  void inject(MailFragment mailFragment);
}
