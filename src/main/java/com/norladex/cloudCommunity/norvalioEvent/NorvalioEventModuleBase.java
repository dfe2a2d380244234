/*
 * Declares no members; extending it adds nothing beyond the type itself.
 */
package com.norladex.cloudCommunity.norvalioEvent;

public abstract class NorvalioEventModuleBase {
}
