/*
 * Serializable holder for one image as it moves through picking and display. It carries a remote
 * thumbnail, regular and larger URLs with their widths and heights, or a local Uri or File. It
 * also holds selection state for a picker: a selected flag and an order number.
 */
package com.norladex.cloudCommunity.model;

import android.net.Uri;

import java.io.File;
import java.io.Serializable;

public class Images implements Serializable {

	/**
	 * Kept fixed so serialized copies still deserialize after compatible changes to the class.
	 */
	private static final long serialVersionUID = 8999444189543574617L;
	private String thumbnail;
	private String imageUrl;
	private String largerImageUrl;
	private Uri imageUri;
	private File imageFile;
	private int width;
	private int height;
	private int largerWidth;
	private int largerHeight;
	/**
	 * Marks the first entry as not a real image. It is set only through setFakeFirstImage.
	 */
	private boolean fakeFirstImage = false;
	private boolean beSelectedOrNot = false;
	/**
	 * Zero is the reset value: changing the selected flag always returns the order to 0.
	 */
	private int beSelectedOrder = 0;

	public int getBeSelectedOrder() {
		return this.beSelectedOrder;
	}

	public int getHeight() {
		return this.height;
	}

	public File getImageFile() {
		return imageFile;
	}

	public Uri getImageUri() {
		return this.imageUri;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public int getLargerHeight() {
		return this.largerHeight;
	}

	public String getLargerImageUrl() {
		return this.largerImageUrl;
	}

	public int getLargerWidth() {
		return this.largerWidth;
	}

	public String getThumbnail() {
		return this.thumbnail;
	}

	public int getWidth() {
		return this.width;
	}

	public boolean isBeSelectedOrNot() {
		return this.beSelectedOrNot;
	}

	public boolean isFakeFirstImage() {
		return this.fakeFirstImage;
	}

	/**
	 * Changing the flag either way clears the order, so a caller that selects an image must set
	 * the order afterwards. For example, setBeSelectedOrNot(true) followed by
	 * setBeSelectedOrder(3) leaves order 3; doing these in reverse leaves 0.
	 */
	public void setBeSelectedOrNot(boolean beSelectedOrNot) {
		this.beSelectedOrNot = beSelectedOrNot;
		beSelectedOrder = 0;
	}

	public void setBeSelectedOrder(int beSelectedOrder) {
		this.beSelectedOrder = beSelectedOrder;
	}

	public void setFakeFirstImage(boolean isFake) {
		this.fakeFirstImage = isFake;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}

	public void setImageUri(Uri uri) {
		this.imageUri = uri;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * The larger dimensions are set independently of largerImageUrl, and nothing here checks that
	 * they match the image.
	 */
	public void setLargerHeight(int largerHeight) {
		this.largerHeight = largerHeight;
	}

	public void setLargerImageUrl(String largerImageUrl) {
		this.largerImageUrl = largerImageUrl;
	}

	public void setLargerWidth(int largerWidth) {
		this.largerWidth = largerWidth;

	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;

	}

	/**
	 * Width and height describe the regular image. Like every setter here, it stores the value
	 * without validation, so zero or negative values pass through.
	 */
	public void setWidth(int width) {
		this.width = width;

	}

}
