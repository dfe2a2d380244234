/*
 * Collects names for the file model: the upload endpoint path, JSON keys for file records, media
 * type labels, and a table name with its column names. getUploadPath joins the shared base URL
 * with the files segment; UploadFileService posts its multipart bodies to that address.
 */
package com.norladex.cloudCommunity.model.file;

import com.norladex.cloudCommunity.model.ModelConstants;
import com.norladex.cloudCommunity.model.ServiceConstants;

public class FileConstants extends ModelConstants
{
    public static final String TABLE_NAME = "file";

    /**
     * Despite its name, this segment is the single path the upload service posts every file to.
     */
    public static final String CLOUD_CODE_IMAGE_UPLOAD = "files";

    /**
     * Several constants share a string with a twin: NAME and TABLE_NAME, and the JSON keys and
     * columns for thumbFile, type, originFile, size, width and height. Changing one does not
     * change the other.
     */
    public static final String NAME = "file";

    public static final String JSON_KEY_URL = "url";
    public static final String JSON_KEY_ORIGINAL_FILE_NAME = "originalFilename";
    public static final String JSON_KEY_THUMBFILE = "thumbFile";
    public static final String JSON_KEY_THUMBIMAGE = "thumbImage";
    public static final String JSON_KEY_FILENAME = "filename";
    public static final String JSON_KEY_MIMETYPE = "mimeType";
    public static final String JSON_KEY_NAME = "name";
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_IMAGE = "image";
    public static final String JSON_KEY_ORIGINFILE= "originFile";
    public static final String JSON_KEY_SIZE = "size";
    public static final String JSON_KEY_WIDTH = "width";
    public static final String JSON_KEY_HEIGHT= "height";

    public static final String TYPE_FILE_IMAGE= "IMAGE";
    public static final String TYPE_FILE_VIDEO= "VIDEO";
    public static final String TYPE_FILE_AUDIO= "AUDIO";

    public static String getUploadPath()
    {
        // Example: a base URL ending in "/" gives ".../files". No separator is inserted, so the
        // base URL must end with one.
        return ServiceConstants.getBaseUrl() + CLOUD_CODE_IMAGE_UPLOAD;
    }

    public static final String JSON_KEY_FILELOCALPATH = "fileLocalPath";

    /**
     * ID and IDS use snake_case, unlike the camelCase JSON keys above, so they cannot be swapped
     * with them.
     */
    public static final String ID = "file_id";
    public static final String IDS = "file_ids";

    public static final String COLUMN_THUMBFILE = "thumbFile";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_ORIGINFILE = "originFile";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_WIDTH = "width";
    public static final String COLUMN_HEIGHT= "height";


}
