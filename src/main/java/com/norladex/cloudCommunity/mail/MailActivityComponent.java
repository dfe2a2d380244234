package com.norladex.cloudCommunity.mail;

/**
 * Injection entry point: inject fills a MailActivity's injected members.
 */
public interface MailActivityComponent {
  void inject(MailActivity mailActivity);
}
