/*
 * Gson adapter that turns the element back into text, reparses it with org.json and hands it to
 * the JSONObject constructor. If reparsing fails, for example because the element is an array or
 * primitive, it returns an all-none instance, so it never returns null.
 */
package com.norladex.cloudCommunity.model.notification;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class NotificationDataDeserializer implements JsonDeserializer<NotificationData> {

    @Override
    public NotificationData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        NotificationData data = null;
        try {
            data = new NotificationData(new JSONObject(json.toString()));
        } catch (Exception e) {
            data = new NotificationData();
        }
        return data;
    }
}
