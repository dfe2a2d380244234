/*
 * Supplies a NorvalioEvent built from one fixed, literal JSON object rather than from received
 * data, so every instance carries identical values.
 */
package com.norladex.cloudCommunity.model.norvalioEvent

import org.json.JSONObject

/**
 * The JSON text is parsed again on each construction, and a malformed edit makes JSONObject throw
 * JSONException before the superclass sees it. surveyUrl is a JSON null, which org.json keeps as
 * JSONObject.NULL, not as a missing key. The top-level eventCode reappears in nextAction's param
 * and in the navData url query, so changing it in one place alone leaves the copies disagreeing.
 */
class FakeNorvalioEvent: NorvalioEvent(
        JSONObject("""{
                "activityPeriod": "2020/08/10 - 2020/08/31",
                "checkInStatus": false,
                "description": "捕手 己店範圍活動，單店",
                "endDate": "2020-08-31 20:00:00",
                "eventCode": "A000344",
                "eventType": "norvalioEvent",
                "imageBase64": "https://i.imgur.com/Cgnzs0I.gif",
                "name": "己店範圍活動，單店",
                "navData": {
                    "type": "openUrl",
                    "page": "none",
                    "action": "none",
                    "param": {
                        "url": "http://communityactivitytest.example/signup.aspx?Addr1=000&Addr2=Example%20Road&Addr3=1&Mail=&Phone=0900000000&SignName=Test%20User&flag=9&sC0101=A000344&sC0202=R923",
                        "useWebview": true
                    }
                },
                "needSignUp": true,
                "nextAction": {
                    "key": "register",
                    "text": "前往報名",
                    "navData": {
                        "type": "landing",
                        "page": "activity",
                        "action": "register",
                        "param": {
                            "eventCode": "A000344"
                        }
                    }
                },
                "organizer": "中四區",
                "remainingQuota": 200,
                "serviceTermsName": "norvalioActivity",
                "signUpEndDate": "2020-08-31 00:00:00",
                "signUpPeriod": "2020/08/10 - 2020/08/31",
                "signUpRemind": "*貼心小提醒：捐贈衣物時，衣物可先清洗過，有損毀破洞之衣物請勿捐贈。",
                "signUpStartDate": "2020-08-10 00:00:00",
                "signUpStatus": false,
                "norvalioEstateCode": "0001525",
                "norvalioEstateName": "天龍社區,真步真步社區,小小甜心,美食殿堂,伊莉莎白牧場",
                "norvalioOfficeCode": "R923",
                "norvalioOfficePhone": "02-00000000",
                "sortOrder": 80,
                "startDate": "2020-08-10 10:00:00",
                "surveyStatus": false,
                "surveyUrl": null,
                "venue": "範例市範例區範例路1號"
                }
            """
        )
)
