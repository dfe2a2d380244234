/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.norladex.cloudCommunity.vote;

public interface VoteMarker {
}
