/*
 * Describes one file, with its MIME type, original name, file and thumbnail URLs, size and local
 * device path. The JSON constructor runs BaseModel on the object, then calls init in server mode.
 * Each field is read in its own try block, so absent keys keep their empty-string or zero
 * defaults. A static helper turns a list of these objects into Uris for files that are still on
 * the device.
 */
package com.norladex.cloudCommunity.model.file;

import android.net.Uri;

import com.norladex.cloudCommunity.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

@Deprecated
public class FileObject extends BaseModel implements Serializable
{

    /**
     * isFromServer is a boxed Boolean and must be non-null, because the if statement unboxes it.
     */
    private void init(JSONObject jsonObject,Boolean isFromServer)
    {
        try
        {
            mimeType = jsonObject.getString(FileConstants.JSON_KEY_MIMETYPE);
        } catch (Exception e)
        {

        }

        String originalFilenameTag = FileConstants.JSON_KEY_ORIGINAL_FILE_NAME;
        String originFileTag = FileConstants.JSON_KEY_URL;
        String thumbFileTag = FileConstants.JSON_KEY_THUMBFILE;
        // Server mode takes originFile from the url key and the thumbnail from the nested
        // thumbImage object. Local mode reads the flat originFile and thumbFile keys instead.
        // Example: {url:"u", thumbImage:{url:"t", filename:"t.jpg"}} gives originFile "u",
        // thumbFile "t" and thumbFilename "t.jpg".
        if(isFromServer)
        {
            try
            {
                originFilename = jsonObject.getString(originalFilenameTag);
            } catch (Exception e)
            {

            }
            try
            {
                originFile = jsonObject.getString(originFileTag);
            } catch (Exception e)
            {

            }
            try
            {
                JSONObject image = jsonObject.getJSONObject(FileConstants.JSON_KEY_THUMBIMAGE);
                // If the nested object has url but no filename, thumbFile is set and thumbFilename
                // keeps its default, because the exception comes after the first assignment.
                thumbFile = image.getString(originFileTag);
                thumbFilename = image.getString(FileConstants.JSON_KEY_FILENAME);
            } catch (Exception e)
            {
            }

        }
        else
        {
            try
            {
                originFile = jsonObject.getString(FileConstants.JSON_KEY_ORIGINFILE);
            } catch (Exception e)
            {

            }
            try
            {
                thumbFile = jsonObject.getString(thumbFileTag);
            } catch (Exception e)
            {
            }
        }

        try
        {
            size = jsonObject.getInt(FileConstants.JSON_KEY_SIZE);
        } catch (Exception e)
        {

        }
        try
        {
            // url is read in both modes, so in server mode it holds the same value as originFile.
            url = jsonObject.getString(FileConstants.JSON_KEY_URL);
        } catch (Exception e)
        {

        }
        try
        {
            fileLocalPath = jsonObject.getString(FileConstants.JSON_KEY_FILELOCALPATH);
        } catch (Exception e)
        {

        }
    }

    public String getFileLocalPath()
    {
        return fileLocalPath;
    }

    public String getMimeType()
    {
        return mimeType;
    }

    public String getOriginFile()
    {
        return originFile;
    }

    public String getOriginFilename()
    {
        return originFilename;
    }

    public int getSize()
    {
        return size;
    }

    public String getThumbFile()
    {
        return thumbFile;
    }

    public String getThumbFilename()
    {
        return thumbFilename;
    }

    public String getUrl()
    {
        return url;
    }

    public void setFileLocalPath(String fileLocalPath)
    {
        this.fileLocalPath = fileLocalPath;
    }

    public void setMimeType(String mimeType)
    {
        this.mimeType = mimeType;
    }

    public void setOriginFile(String originFile)
    {
        this.originFile = originFile;
    }

    public void setOriginFilename(String originFilename)
    {
        this.originFilename = originFilename;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public void setThumbFile(String thumbFile)
    {
        this.thumbFile = thumbFile;
    }

    public void setThumbFilename(String thumbFilename)
    {
        this.thumbFilename = thumbFilename;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }




    /**
     * The fields are public and also have setters. These empty initial values are what the getters
     * return when a key was absent.
     */
    public String mimeType = "";
    public String originFile = "";
    public String originFilename = "";
    public String thumbFile = "";
    public String thumbFilename ="";
    public int size = 0;
    public String url = "";
    public String fileLocalPath ="";

    public String jsonObjectString = "";

    public FileObject()
    {
    }

    public FileObject(JSONObject jsonObject)
    {
        super(jsonObject);
        init(jsonObject,true);
    }


    public static ArrayList<Uri> getFileLocalPathFromList(ArrayList<FileObject> fileObjectArrayList)
    {
        ArrayList<Uri> fileLocalPathList = new ArrayList<>();

        try
        {
            for (int i = 0; i < fileObjectArrayList.size(); i++)
            {
                if (fileObjectArrayList.get(i).getFileLocalPath().contains("http"))
                {


                } else
                {
                    if(fileObjectArrayList.get(i).getFileLocalPath() != null && fileObjectArrayList.get(i).getFileLocalPath().length() != 0)
                        fileLocalPathList.add(Uri.parse(fileObjectArrayList.get(i).getFileLocalPath()));
                }
            }
        }catch (Exception e)
        {

        }

        return fileLocalPathList;

    }


}
