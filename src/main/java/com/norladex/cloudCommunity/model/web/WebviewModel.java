/*
 * Static helpers only; the private constructor keeps the class from being instantiated elsewhere.
 * The is...Document checks compare a uri's authority with one fixed authority string.
 * getDataColumn queries the content resolver for a single column.
 */
package com.norladex.cloudCommunity.model.web;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Uri helpers for the web view's file chooser: which documents provider a uri comes from, and the
 * file path a content uri stands for.
 */
public class WebviewModel {

    private WebviewModel() {
    }

    /**
     * Reads the "_data" column (the file path) of the first row the query returns, or null when
     * there is none or the provider refuses the query.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String column = "_data";
        // try-with-resources closes the cursor on every path, including the early return; a null
        // cursor is allowed and skipped.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent,
                // and the catch below turns that into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        // Calling equals on the literal means a uri with a null authority gives false rather than
        // throwing.
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }
}
