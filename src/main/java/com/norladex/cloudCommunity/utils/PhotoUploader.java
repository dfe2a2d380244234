/*
 * Uploads a list of photo URIs one at a time through FileService, starting each next upload from
 * the previous upload's result callback. startUpload resets the shared success and fail lists and
 * starts at index 0, and handleResult then retries, advances or finishes. FinishCallback receives
 * result JSON strings for successes and URIs for photos that kept failing, once the last index is
 * passed or an exception stops the chain.
 */
package com.norladex.cloudCommunity.utils;

import android.content.Context;
import android.net.Uri;

import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.file.FileService;

import java.util.ArrayList;

import org.json.JSONObject;

import logging.Logger;

public class PhotoUploader {
    ArrayList<Uri> selectedPhotos = new ArrayList<Uri>();
    ArrayList<String> successList = new ArrayList<String>();
    ArrayList<Uri> failList = new ArrayList<Uri>();
    Context mContext = null;
    public int IMAGE_PIXELS = 1000000;
    public String TEMP_FILENAME = "temp.jpg";
    UploadCallback uploadCallback = null;

    // Moves on to the next photo on success; a failed upload is retried up to retryTimes before it is skipped.
    private void handleResult(int index, int retryCount, boolean successOfService, JSONObject result,
                              ServiceConstants.ErrorHandler errorHandler) {
        // index now points at the next photo, and index - 1 is the one just tried. With three
        // photos and index 2 succeeding, index becomes 3, which is not below size 3, so the finish
        // callback runs.
        index++;
        try {
            if (successOfService) {
                successList.add(result.toString());
                if (index < selectedPhotos.size()) {
                    Logger.d(index + "");
                    uploadPhoto(index, selectedPhotos.get(index), 0);
                } else {
                    Logger.d("=====finish");
                    uploadCallback.FinishCallback(successList, failList);
                }
            } else {
                // retryCount starts at 0, so a photo gets one attempt plus up to retryTimes (3)
                // retries, four in all, before it lands in failList.
                if (retryCount < UploadCallback.retryTimes) {
                    uploadPhoto(index - 1, selectedPhotos.get(index - 1), retryCount + 1);
                } else {
                    failList.add(selectedPhotos.get(index - 1));
                    if (index < selectedPhotos.size()) {
                        uploadPhoto(index, selectedPhotos.get(index), 0);
                    } else {
                        uploadCallback.FinishCallback(successList, failList);
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(e.toString());
            // Any exception here, such as one thrown from the callback or a list access, ends the
            // chain early with whatever the lists hold so far.
            uploadCallback.FinishCallback(successList, failList);
        }
    }

    public void setUploadCallback(UploadCallback callback) {
        uploadCallback = callback;
    }

    public void startUpload(Context context, ArrayList photos) {
        mContext = context;
        // A callback must be set before this call; without one nothing is uploaded and nothing is
        // reported.
        if (uploadCallback == null) return;
        successList.clear();
        failList.clear();
        selectedPhotos = photos;
        if (selectedPhotos.size() == 0) {
            uploadCallback.FinishCallback(successList, failList);
            return;
        }

        uploadPhoto(0, selectedPhotos.get(0), 0);
    }

    public void uploadPhoto(int index, Uri photoUri, int retryCount) {
        if (photoUri == null) {
            return;
        }
        // Remote photos are already uploaded, so they are skipped.
        if (photoUri.getScheme().contains("http")) {
            if (index + 1 < selectedPhotos.size()) {
                uploadPhoto(index + 1, selectedPhotos.get(index + 1), 0);
            } else {
                uploadCallback.FinishCallback(successList, failList);
            }
            return;
        }

        FileService.uploadImage(photoUri, (success, result, errorHandler) -> {
            handleResult(index, retryCount, success, (JSONObject) result, errorHandler);
        });

    }

    public interface UploadCallback {
        boolean forceInterruptWhileError = false;
        int retryTimes = 3;

        void FinishCallback(ArrayList successList, ArrayList failList);
    }
}
