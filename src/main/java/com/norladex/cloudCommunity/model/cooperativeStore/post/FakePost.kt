/*
 * Supplies a ready-made CoopStorePost built from a fixed JSON literal, so code that needs a post
 * can get one without loading any data. The literal holds a single post with sharing links, hidden
 * and reported flags set to false, a type of timeLimited, a list of three images, and the store it
 * belongs to with its own logo image and favourite flag. It also has a title, content text, an
 * empty hidden log, three ISO-8601 UTC timestamps and a version counter. All reading of these
 * fields is left to CoopStorePost, and FakePost adds no members of its own.
 */
package com.norladex.cloudCommunity.model.cooperativeStore.post

import org.json.JSONObject

/**
 * JSONObject parses the raw string each time a FakePost is created, so every instance gets its own
 * freshly built JSONObject, and a syntax error in the literal throws JSONException at
 * construction, not at compile time. Every image entry, including the store logo, has the same
 * shape: _id and objectId carry the same value, url equals cdnUrl, and a nested thumbImage repeats
 * that shape with its own ids and thumb- prefixed file names. The post's own _id and objectId also
 * match, so new or edited entries should keep this pattern.
 */
class FakePost : CoopStorePost(JSONObject("""
{
  "sharingURL": {
    "byApp": "https://share.example/HAUleB",
    "byWebapp": "https://share.example/a1mPnQ"
  },
  "isHidden": false,
  "isReported": false,
  "type": "timeLimited",
  "images": [
{
                            "_id": "5f508ff5691208551f18c713",
                            "s3Url": "https://storage.example/1599115252439-ee26908bf9629eeb4b37dac350f4754a.png",
                            "cdnUrl": "https://cdn.example/1599115252439-ee26908bf9629eeb4b37dac350f4754a.png",
                            "thumbImage": {
                                "_id": "5f508ff5691208551f18c711",
                                "s3Url": "https://storage.example/thumb-1599115252439-ee26908bf9629eeb4b37dac350f4754a.png",
                                "cdnUrl": "https://cdn.example/thumb-1599115252439-ee26908bf9629eeb4b37dac350f4754a.png",
                                "objectId": "5f508ff5691208551f18c711",
                                "url": "https://cdn.example/thumb-1599115252439-ee26908bf9629eeb4b37dac350f4754a.png"
                            },
                            "objectId": "5f508ff5691208551f18c713",
                            "url": "https://cdn.example/1599115252439-ee26908bf9629eeb4b37dac350f4754a.png"
                        },
                        {
                            "_id": "5f598dc10afbf875116e500a",
                            "s3Url": "https://storage.example/1599704511404-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                            "cdnUrl": "https://cdn.example/1599704511404-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                            "thumbImage": {
                                "_id": "5f598dc00afbf875116e5008",
                                "s3Url": "https://storage.example/thumb-1599704511404-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                                "cdnUrl": "https://cdn.example/thumb-1599704511404-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                                "objectId": "5f598dc00afbf875116e5008",
                                "url": "https://cdn.example/thumb-1599704511404-ee26908bf9629eeb4b37dac350f4754a.jpeg"
                            },
                            "objectId": "5f598dc10afbf875116e500a",
                            "url": "https://cdn.example/1599704511404-ee26908bf9629eeb4b37dac350f4754a.jpeg"
                        },
                        {
                            "_id": "5f5b1ac17d8fb17c98dffc43",
                            "s3Url": "https://storage.example/1599806144519-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                            "cdnUrl": "https://cdn.example/1599806144519-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                            "thumbImage": {
                                "_id": "5f5b1ac17d8fb17c98dffc41",
                                "s3Url": "https://storage.example/thumb-1599806144519-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                                "cdnUrl": "https://cdn.example/thumb-1599806144519-ee26908bf9629eeb4b37dac350f4754a.jpeg",
                                "objectId": "5f5b1ac17d8fb17c98dffc41",
                                "url": "https://cdn.example/thumb-1599806144519-ee26908bf9629eeb4b37dac350f4754a.jpeg"
                            },
                            "objectId": "5f5b1ac17d8fb17c98dffc43",
                            "url": "https://cdn.example/1599806144519-ee26908bf9629eeb4b37dac350f4754a.jpeg"
                        }],
  "_id": "5f582d0f54d4aa699ea30a08",
  "coopStore": {
    "_id": "5f50908d691208551f18c715",
    "name": "公主連結 Re:Dive",
    "logo": {
      "_id": "5f5aee4b7d8fb17c98dffb79",
      "s3Url": "https://storage.example/1599794762252-ecebbecf28c2692aeb021597fbddb174.jpeg",
      "cdnUrl": "https://cdn.example/1599794762252-ecebbecf28c2692aeb021597fbddb174.jpeg",
      "thumbImage": {
        "_id": "5f5aee4a7d8fb17c98dffb77",
        "s3Url": "https://storage.example/thumb-1599794762252-ecebbecf28c2692aeb021597fbddb174.jpeg",
        "cdnUrl": "https://cdn.example/thumb-1599794762252-ecebbecf28c2692aeb021597fbddb174.jpeg",
        "objectId": "5f5aee4a7d8fb17c98dffb77",
        "url": "https://cdn.example/thumb-1599794762252-ecebbecf28c2692aeb021597fbddb174.jpeg"
      },
      "objectId": "5f5aee4b7d8fb17c98dffb79",
      "url": "https://cdn.example/1599794762252-ecebbecf28c2692aeb021597fbddb174.jpeg"
    },
    "objectId": "5f50908d691208551f18c715",
    "isFavStore" : false
  },
  "title": "免費十連抽",
  "content": "活動期間內可於精選轉蛋內進行一天一次的免費「10連抽」。10連抽時，必中1名★2以上的色！★3機率為2.5%！",
  "isHiddenLog": [],
  "lastEditedAt": "2020-09-09T01:17:03.538Z",
  "createdAt": "2020-09-09T01:17:03.538Z",
  "updatedAt": "2020-09-09T01:17:03.845Z",
  "__v": 1,
  "objectId": "5f582d0f54d4aa699ea30a08"
}
"""))
