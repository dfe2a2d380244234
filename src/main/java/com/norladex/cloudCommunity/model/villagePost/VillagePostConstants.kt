/*
 * Intent extra keys and integer request and result codes shared across the village post package,
 * grouped by their prefix.
 */
package com.norladex.cloudCommunity.model.villagePost

const val INTENT_KEY_VILLAGE_POST = "village_post"
const val INTENT_KEY_KEYWORD = "keyword"
const val INTENT_KEY_ADDRESS = "address"

const val RESULT_CODE_NONE = 0
const val RESULT_CODE_EDIT = 1
const val RESULT_CODE_DELETE = 2

const val REQUEST_CODE_CREATE_POST = 0
const val REQUEST_CODE_EDIT_POST = 1
const val REQUEST_CODE_POST_DETAIL = 2
