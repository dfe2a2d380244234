/*
 * Generic record backed by one mutable JSONObject. Its typed getters turn a missing key or an
 * unreadable value into a default: null, false, 0 or the empty string. Identity is the objectId
 * field, which equals and hashCode both read through getObjectId. Two models of the same class
 * with the same id are therefore equal, whatever else they hold.
 */
package com.norladex.cloudCommunity.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Model implements Serializable {

	/**
	 * Public, so callers may replace it. When it is null, the getters return their defaults and
	 * set does nothing.
	 */
	public JSONObject data;

	public Model() {

		this.data = new JSONObject();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;

		Model other = (Model) obj;
		// getObjectId replaces null with "", so this comparison is always between strings. Two
		// models without ids are therefore equal.
		if (getObjectId() == null) {
			if (other.getObjectId() != null)
				return false;
		} else if (!getObjectId().equals(other.getObjectId()))
			return false;
		return true;
	}

	public Object get(String key) {

		if (data == null || !data.has(key)) {
			return null;
		}

		try {
			return data.get(key);
		} catch (JSONException e) {
			return null;
		}
	}

	public boolean getBoolean(String key) {

		boolean result = false;

		if (data == null || !data.has(key)) {
			return result;
		}
		try {
			result = data.getBoolean(key);
		} catch (JSONException e) {
			// Fallback when the value is not a boolean: the result is true only if its string form
			// is exactly "1". For example, "0" and "yes" both give false.
			try {
				result = data.getString(key).equals("1");
			} catch (Exception e1) {

			}
		}

		return result;
	}

	public String getCreatedTime() {
		return this.getString(ModelConstants.JSON_KEY_CREATEDAT);
	}

	public int getInt(String key) {

		int result = 0;

		if (data == null || !data.has(key)) {
			return result;
		}
		try {
			// Only Integer and String values are read. A Double such as 3.0 stays 0, and a
			// non-numeric string throws NumberFormatException, which also gives 0.
			if (data.get(key) instanceof Integer) {
				result = data.getInt(key);
			} else if (data.get(key) instanceof String) {
				result = Integer.parseInt(data.getString(key));
			}

		} catch (JSONException e) {

		} catch (NumberFormatException e) {

		}

		return result;
	}

	public long getLong(String key) {

		long result = 0;

		if (data == null || !data.has(key)) {
			return result;
		}

		try {
			// Relies on org.json's own getLong conversion instead of the type checks getInt uses.
			// Any value it cannot convert leaves 0.
			result = data.getLong(key);

		} catch (JSONException e) {

		}

		return result;
	}

	public String getObjectId() {

		// objectId must be stored as a String. A missing or null value becomes "", so callers
		// never receive null.
		String result = (String) this.get(ModelConstants.JSON_KEY_OBJECT_ID);

		if (result == null) {
			result = "";
		}
		return result;
	}

	public String getString(String key) {

		String result = "";

		if (data == null || !data.has(key)) {
			return result;
		}

		try {
			// Any failure to read the value leaves the empty string.
			result = data.getString(key);

		} catch (JSONException e) {

		}

		return result;

	}

	public String getUpdatedTime() {
		return this.getString(ModelConstants.JSON_KEY_UPDATEDAT);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes only the id, to stay consistent with equals. The null branch cannot trigger
		// because getObjectId returns "" instead of null.
		result = prime * result + ((getObjectId() == null) ? 0 : getObjectId().hashCode());
		return result;
	}

	/**
	 * A JSONException from put, for example for a NaN number, is dropped and the key keeps its
	 * earlier value.
	 */
	public void set(String key, Object value) {
		if (data == null) {
			return;
		}
		try {
			data.put(key, value);
		} catch (JSONException e) {

		}
	}

	public void setCreatedTime(String createdTime) {
		this.set(ModelConstants.JSON_KEY_CREATEDAT, createdTime);
	}

	public void setObjectId(String objectId) {
		this.set(ModelConstants.JSON_KEY_OBJECT_ID, objectId);
	}

	public void setUpdatedTime(String updatedTime) {
		this.set(ModelConstants.JSON_KEY_UPDATEDAT, updatedTime);
	}
	@Override
	public String toString(){
	    return this.data.toString();
    }
}
