/*
 * Lists the two category values: community and neighborhood.
 */
package com.norladex.cloudCommunity.model.norvalioStoreServPool

enum class Category {
    community,
    neighborhood
}
