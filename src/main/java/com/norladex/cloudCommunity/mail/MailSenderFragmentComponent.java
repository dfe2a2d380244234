package com.norladex.cloudCommunity.mail;

/**
 * Injection entry point: inject fills a MailSenderFragment's injected members.
 */
public interface MailSenderFragmentComponent {
  void inject(MailSenderFragment mailSenderFragment);
}
