package com.norladex.cloudCommunity.model.norvalioStoreServPool

import com.norladex.cloudCommunity.model.ServiceConstants

private val CLOUD_CODE_GET_NORVALIO_STORE_SERV_POOL = "norvalioStoreServPools/listGroupForApp"
private val NORVALIO_STORE_SERV_URL_PREFIX = "resident/norvalio-store-service/apply?serviceId="

fun getNorvalioStoreServPoolUrl(): String {
    return ServiceConstants.getBaseUrl() + CLOUD_CODE_GET_NORVALIO_STORE_SERV_POOL
}

/**
 * Builds a web page URL, not an API URL. For example, objectId "abc" gives base web URL +
 * "resident/norvalio-store-service/apply?serviceId=abc".
 */
fun getNorvalioStoreServUrl(objectId: String): String{
    return ServiceConstants.getBaseWebUrl() + NORVALIO_STORE_SERV_URL_PREFIX + objectId
}
