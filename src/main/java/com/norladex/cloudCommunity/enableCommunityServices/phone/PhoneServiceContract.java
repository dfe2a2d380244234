/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.norladex.cloudCommunity.enableCommunityServices.phone;

public abstract class PhoneServiceContract{
}
