package com.norladex.cloudCommunity.model.eventCommunity

/**
 * Key for the event code extra; whoever sets it and whoever reads it must use this same string.
 */
const val INTENT_KEY_EVENT_CODE = "eventCode"

/**
 * The communities (estates) that a service office serves, asked for by its officeCode.
 */
fun getCommunityListUrl(): String = com.norladex.cloudCommunity.model.ServiceConstants.getBaseUrl() + "norvalioEstates"
