/*
 * Declares an empty abstract type with no members and no supertypes.
 */
package com.norladex.cloudCommunity;

public abstract class CommunityBaseComponent {
}
