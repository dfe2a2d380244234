/*
 * Holds page metadata read from a JSON object: title, hostname, site name, description and request
 * URL through MetadataConstants keys, plus an image URL taken from the nested image object.
 */
package com.norladex.cloudCommunity.model.metadata;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;

import org.json.JSONObject;

public class MetaData extends BaseModel implements Serializable{
	private String siteName = "";
	private String hostname = "";
	private String description = "";
	private String requestUrl = "";
	private String imageUrl = "";
	private  String title = "";
	private  String type = "";
	private  String url = "";

	public MetaData() {
	}

	/**
	 * Each field is read in its own try block, so a missing or unreadable key leaves that field at
	 * its empty-string default while the others still load.
	 */
	public MetaData(JSONObject object) {
		super(object);

		try {
			title = object.getString( MetadataConstants.JSON_KEY_TITLE );
		} catch( Exception e ) {
		}

		try {
			hostname = object.getString( MetadataConstants
					.JSON_KEY_HOST_NAME );
		} catch( Exception e ) {
		}

		try {
			siteName = object.getString( MetadataConstants
					.JSON_KEY_SITE_NAME );
		} catch( Exception e ) {
		}

		try {
			description = object.getString( MetadataConstants
					.JSON_KEY_DESCRIPTION );
		} catch( Exception e ) {
		}

		try {
			requestUrl = object.getString( MetadataConstants
					.JSON_KEY_REQUEST_URL);
		} catch( Exception e ) {
		}
		// Unlike the other fields, a missing image object or a missing url inside it sets imageUrl
		// to null, so callers of getImageUrl() must check for null rather than for an empty
		// string.
		try {
			imageUrl = object.getJSONObject( "image" ).getString( "url" );
		} catch( Exception e ) {
			imageUrl = null;
		}
	}
	public String getDescription() {
		return description;
	}
	public String getHostname() {
		return hostname;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getRequestUrl() {
		return requestUrl;
	}
	public String getSiteName() {
		return siteName;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
}
