/*
 * Builds the full URL for fetching resident committee member data by appending a fixed path to the
 * service base URL.
 */
package com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember

import com.norladex.cloudCommunity.model.ServiceConstants

private val CLOUD_CODE_GET_NORVALIO_RESIDENT_COMMITTEE_MEMBER =
    "norvalioResidentCommitteeMembers/communityMaintainer"

fun getNorvalioResidentCommitteeMemberUrl(): String {
    return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_NORVALIO_RESIDENT_COMMITTEE_MEMBER
}
