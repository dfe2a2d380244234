/*
 * Empty abstract base type for delivery models, declaring no members.
 */
package com.norladex.cloudCommunity.model.delivery;

public abstract class DeliveryBase {

}
