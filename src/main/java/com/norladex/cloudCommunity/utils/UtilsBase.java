/*
 * Declares an abstract class with no members; it can be subclassed but not instantiated.
 */
package com.norladex.cloudCommunity.utils;

public abstract class UtilsBase {
}
