/*
 * Empty abstract class in the store management package, with no members.
 */
package com.norladex.cloudCommunity.activities.storeManagement;

public abstract class StoreManagementMarker {}
