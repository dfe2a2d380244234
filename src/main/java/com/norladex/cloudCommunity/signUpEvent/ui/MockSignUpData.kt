/*
 * Supplies canned data for the event sign-up flow: a verification response, a check against one
 * fixed code, and a login JSON built from a template. ENABLE_MOCK is a compile-time constant and
 * the only switch reported by isMockEnabled. The response and the validity check share
 * MOCK_VERIFY_CODE, so the returned token is always accepted by isVerifyCodeValid.
 */
package com.norladex.cloudCommunity.signUpEvent.ui

import com.norladex.cloudCommunity.signUpEvent.domain.enitity.EventRegisterVerifyCodeResponse
import org.json.JSONObject

/**
 * 活動報名流程使用的 Mock 資料
 */
object MockSignUpData {
    /**
     * Serves both as the token in the mock response and as the only code that isVerifyCodeValid
     * accepts, so changing it here keeps the two in step.
     */
    private const val MOCK_VERIFY_CODE = "9527"

    fun isMockEnabled(): Boolean {
        return ENABLE_MOCK
    }

    /**
     * Only the phone is taken from the caller. The other fields are fixed, and the expiry is a
     * far-future timestamp so the mock code never appears expired.
     */
    fun createMockVerifyCodeResponse(phone: String): EventRegisterVerifyCodeResponse {
        return EventRegisterVerifyCodeResponse(
            verifyCode = MOCK_VERIFY_CODE, // Mock 使用驗證碼作為 token
            username = "demo_user01",
            userPhone = phone,
            action = "verify",
            smsExpiredAt = "2099-12-31T23:59:59Z",
        )
    }

    /**
     * Uses exact, case-sensitive string equality with no trimming, so a code padded with
     * whitespace is rejected.
     */
    fun isVerifyCodeValid(code: String): Boolean {
        return code == MOCK_VERIFY_CODE
    }

    /**
     * Parses the template again on every call, so edits never carry over between calls. A blank
     * phone keeps the template number. Only user.phone is replaced, and the entry in
     * phoneVerificationLogs keeps the template phone.
     */
    fun buildMockLoginJson(phone: String): JSONObject {
        val json = JSONObject(MOCK_LOGIN_JSON)
        if (phone.isNotBlank()) {
            val userJson = json.getJSONObject("user")
            userJson.put("phone", phone)
        }
        return json
    }

    /**
     * Declaring this after its use in isMockEnabled is fine because const vals are inlined at
     * compile time.
     */
    private const val ENABLE_MOCK = false

    /**
     * Must stay valid JSON with a top-level "user" object. Otherwise the JSONObject constructor or
     * getJSONObject in buildMockLoginJson throws JSONException.
     */
    private const val MOCK_LOGIN_JSON = """
{
  "token": "mock-event-register-token",
  "user": {
    "_id": "691d6fca2b5119be2ec5dccb",
    "objectId": "691d6fca2b5119be2ec5dccb",
    "requestId": "24f1f014-8c4e-4624-9b58-82aee2d023a9",
    "username": "demo_user01",
    "nickname": "尚未設定暱稱",
    "fullname": "sample_name",
    "phone": "0900000000",
    "fullContactAddress": "",
    "lastAccessedAt": "2025-11-19T07:20:57.698Z",
    "lastLoggedAt": "2025-11-19T07:20:42.229Z",
    "roles": [
      "resident"
    ],
    "permissions": [],
    "houses": [],
    "houseIds": [],
    "favoriteStores": [],
    "favoriteNews": [],
    "remainChange": 1,
    "isDefaultContactAddress": true,
    "isDefaultPw": true,
    "isPhoneVerified": true,
    "isOnlyPhoneLoginUser": false,
    "isActive": true,
    "isValidAddress": false,
    "setting": {
      "push": {
        "estate": true,
        "event": true,
        "favoriteCoopStorePromo": true,
        "promotion": true,
        "villagePost": true,
        "officialEvent": true,
        "postComment": true,
        "postReaction": true,
        "postRecommendation": true
      },
      "isTakeMailInPerson": false,
      "isNotifyDepositSenderInPerson": false,
      "norvalioEventNoticeMode": 1
    },
    "contactAddress": {
      "source": "unknown",
      "isEditable": true,
      "postcode": "",
      "county": "",
      "district": "",
      "village": "",
      "road": "",
      "lane": "",
      "alley": "",
      "number": "",
      "suffixNumber": "",
      "floor": "",
      "subNumber": ""
    },
    "deniedSetting": {
      "isForbidLogin": false
    },
    "envInfo": {
      "appVersion": "2.86.1-B202511191519",
      "deviceModel": "sdk_gphone64_arm64",
      "deviceType": "android",
      "osVersion": "Android 16",
      "userAgent": "Dalvik/2.1.0 (Linux; U; Android 16; sdk_gphone64_arm64 Build/BP41.250916.009.A1)",
      "updatedAt": "2025-11-19T07:20:57.698Z"
    },
    "portraitImage": {
      "type": "image",
      "mimeType": "image/jpeg",
      "url": "https://backend-public-test.example/1555642252192-2fed37bea0a60c84be7385d0be49e95d.jpeg",
      "thumbImage": {
        "type": "image",
        "url": "https://backend-public-test.example/thumb-1555642252192-2fed37bea0a60c84be7385d0be49e95d.jpg",
        "width": 300,
        "height": 300
      },
      "width": 320,
      "height": 320
    },
    "syEventSpareInfo": {
      "contactAddress": {
        "source": "unknown",
        "isEditable": true,
        "postcode": "",
        "county": "",
        "district": "",
        "village": "",
        "road": "",
        "lane": "",
        "alley": "",
        "number": "",
        "suffixNumber": "",
        "floor": "",
        "subNumber": ""
      }
    },
    "phoneVerificationLogs": [
      {
        "at": "2025-11-19T07:20:57.598Z",
        "phone": "0900000000"
      }
    ],
    "createdAt": "2025-11-19T07:20:42.238Z",
    "updatedAt": "2025-11-19T07:20:57.698Z"
  }
}
"""
}
