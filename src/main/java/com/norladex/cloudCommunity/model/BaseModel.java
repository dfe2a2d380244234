/*
 * Serializable base for server records that hold an object id plus created and updated times,
 * optionally filled from a JSON object. getCreatedAtDateString formats the creation time through
 * DateUtils.
 */
package com.norladex.cloudCommunity.model;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import app.util.DateUtils;

public class BaseModel implements Serializable {

	private String objectId = "";
	private Date createdAt = new Date();
	private Date updatedAt = new Date();

	public BaseModel() {

	}

	public BaseModel(JSONObject data) {
		initBaseModol(data);
	}

	public Date getCreatedAt() {
		return createdAt;
	}

	public String getCreatedAtDateString() {
		return DateUtils.formatYmd(createdAt);
	}

	public String getObjectId() {
		return objectId;
	}

	public Date getUpdatedAt() {
		return updatedAt;
	}

	/**
	 * Each key is read in its own try block, so a missing or unparsable value skips only that
	 * field. The field keeps its earlier value, for example the empty id or the time the object
	 * was constructed.
	 */
	public void initBaseModol(JSONObject data) {
		try {
			objectId = data.getString(ModelConstants.JSON_KEY_OBJECT_ID);
		} catch (Exception error) {
		}
		try {
			createdAt = DateUtils.parseIsoDate(data.getString(ModelConstants.JSON_KEY_CREATEDAT));
		} catch (Exception error) {
		}
		try {
			updatedAt = DateUtils.parseIsoDate(data.getString(ModelConstants.JSON_KEY_UPDATEDAT));
		} catch (Exception error) {
		}
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}
}
