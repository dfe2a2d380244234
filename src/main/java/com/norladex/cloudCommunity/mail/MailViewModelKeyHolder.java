package com.norladex.cloudCommunity.mail;

/**
 * Stores the fully qualified name of MailSenderViewModel as a string key, with an uninitialised
 * static field of that type.
 */
public final class MailViewModelKeyHolder {
  public static String lazyClassKeyName = "com.norladex.cloudCommunity.mail.MailSenderViewModel";

  static MailSenderViewModel keepFieldType;
}
