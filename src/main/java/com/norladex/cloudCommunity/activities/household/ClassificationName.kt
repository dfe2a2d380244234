/*
 * Maps a household service classification to its name as a CharSequence, usable wherever a
 * function value is expected.
 */
package com.norladex.cloudCommunity.activities.household

import com.norladex.cloudCommunity.model.household.ServiceForDetail

internal object ClassificationName : Function1<ServiceForDetail.HouseholdServiceClassification, CharSequence> {

    override fun invoke(classification: ServiceForDetail.HouseholdServiceClassification): CharSequence {
        return classification.name
    }
}
