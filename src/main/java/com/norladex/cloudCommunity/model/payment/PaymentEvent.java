/*
 * Empty class with no fields or methods.
 */
package com.norladex.cloudCommunity.model.payment;

public class PaymentEvent {
}
