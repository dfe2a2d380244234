/*
 * Abstract class with no members, so subclasses gain no state or behavior from it.
 */
package com.norladex.cloudCommunity.norvalioEvent;

public abstract class NorvalioEventHelperBase {
}
