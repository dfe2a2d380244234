/*
 * Uploads a batch of image Uris to the server one at a time on the IntentService worker thread,
 * then reports the outcome through a local broadcast. startUpload tags the caller's intent with
 * this service's action and the broadcast action to reply on. onHandleIntent reads the Uri list
 * from the imageUrls extra, resets the result lists, runs the uploads under a partial wake lock
 * and then broadcasts. Each file is sent as a multipart POST carrying the login token. A
 * successful response body is added to the success list and a failed Uri to the fail list. Both
 * lists are instance state shared by these methods.
 */
package com.norladex.cloudCommunity.model.file;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.FileHelper;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import logging.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class UploadFileService extends IntentService
{

    public static final String EXTRA_BROADCAST_ACTION = "EXTRA_BROADCAST_ACTION";
    private static final String TAG = "AndroidUploadService";
    private final static String actionName = "com.norvalio.community.network.UploadFileService";
    private static final String SERVICE_NAME = UploadFileService.class.getCanonicalName();
    public static final String EXTRA_SUCCESS_RESPONSES = "EXTRA_SUCCESS_RESPONSES";
    public static final String EXTRA_FAIL_PATHS = "EXTRA_FAIL_PATHS";
    private static final MediaType MEDIA_TYPE_PNG = MediaType.get("image/png");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.get("image/jpeg");
    private PowerManager.WakeLock wakeLock;
    private SharedPreferences preferences;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Response bodies and failed Uris go into separate lists, so once any upload fails a receiver
     * cannot pair a response with its Uri by index.
     */
    private ArrayList<String> successUploadFileResults = new ArrayList<>();
    private ArrayList<Uri> failUploadFileResults = new ArrayList<>();


    public UploadFileService() {
        super(SERVICE_NAME);
    }

    /**
     * For a non-2xx reply this records the Uri as failed, then throws IOException. The caller
     * checks the fail count so the Uri is not recorded twice.
     */
    private void handleMultipartFileUpload(Uri fileUri) throws IOException {
        System.out.println("Start to upload File: " + fileUri);

        FileHelper fileHelper = FileHelper.INSTANCE;

        // Only the body of the helper's part is reused. The form part is rebuilt under the field
        // name "file" with the helper's file name.
        MultipartBody.Part imagePart = fileHelper.createImagePart(fileUri);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileHelper.getFileName(fileUri), imagePart.body())
                .build();

            String pictureUploadUrl = FileConstants.getUploadPath();
            Logger.d("myTest: pictureUploadUrl:"+pictureUploadUrl);
            Request request = new Request.Builder()
                    .header("Authorization", LoginUser.getInstance().getToken())
                    .url(pictureUploadUrl)
                    .post(requestBody)
                    .build();

        // execute() blocks the calling thread; onHandleIntent runs on the IntentService background
        // worker, not the main thread.
        Response response = client.newCall(request).execute();

        if (!response.isSuccessful()) {
            Logger.log("test","ERROR Upload files but with response!! ==> " + response);
            System.out.println("================");
            failUploadFileResults.add(fileUri);
            throw new IOException("Unexpected code " + response);
        }else{
            Logger.log("test", "End to upload File: " + fileUri);
            // string() reads the whole body and closes it, so it can be called only once per
            // response.
            String uploadFileResponse = response.body().string();
            System.out.println("And the file upload response is: " + uploadFileResponse);

            successUploadFileResults.add(uploadFileResponse);
            System.out.println("========END This file uploading========");
        }
    }

    private void sendBroadcast(String broadcastAction){
        Logger.log("test", "myTest: sendBroadcast: "+ broadcastAction);

        Intent intent = new Intent();
        intent.setAction(broadcastAction);
        intent.putExtra(EXTRA_SUCCESS_RESPONSES, this.successUploadFileResults);
        intent.putExtra(EXTRA_FAIL_PATHS, failUploadFileResults);

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The intent must already carry the imageUrls extra as a parcelable Uri list. Its action is
     * overwritten so onHandleIntent accepts it.
     */
    public static void startUpload(Context context, Intent intent, String broadcastAction){
        intent.setAction(actionName);
        intent.putExtra(EXTRA_BROADCAST_ACTION, broadcastAction);
        context.startService(intent);
    }

    private void uploadPhotosByThisPostId(ArrayList<Uri> fileUriList){
        // The lock is released in finally even if the loop throws. A null list is swallowed by the
        // outer catch and leaves both lists empty.
        wakeLock.acquire();
        try {
            for (int i = 0; i < fileUriList.size(); i++) {
                Uri uploadFileUri = fileUriList.get(i);
                // Example: a non-2xx reply adds the Uri and throws, so the size grows from 0 to 1
                // and the catch skips it. A network IOException thrown before any add leaves the
                // size at 0, so the catch adds the Uri.
                int failCountBefore = failUploadFileResults.size();
                try {
                    handleMultipartFileUpload(uploadFileUri);
                    Logger.log("test12","uploadFileService: finish "+i);
                } catch (Exception e) {
                    System.out.println("################");
                    Logger.log("test","uploadPicUrl: " + uploadFileUri + ", ERROR handleFileUpload()!! ==> " + e.getMessage());
                    if (failUploadFileResults.size() == failCountBefore) {
                        failUploadFileResults.add(uploadFileUri);
                    }
                    System.out.println("################");
                    Logger.log("test12","uploadFileService: finish "+i);
                }
            }
            Logger.log("test12","uploadFileService:finish all");
        } catch (Exception e) {

        } finally {
            wakeLock.release();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the CPU awake while the files are uploaded
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * IntentService runs queued intents one after another on a single worker thread, so the
     * instance lists are never touched by two batches at once.
     */
    @Override protected void onHandleIntent(Intent intent) {

        // An intent with any other action is ignored, and no broadcast is sent.
        if (intent != null && actionName.equals(intent.getAction())){

            ArrayList<Uri> fileUriList = intent.getParcelableArrayListExtra("imageUrls");

            // The lists are replaced for each intent so a later batch does not report an earlier
            // batch's results.
            successUploadFileResults = new ArrayList<>();
            failUploadFileResults = new ArrayList<>();
            uploadPhotosByThisPostId(fileUriList);

            String broadcastAction = intent.getExtras().getString(EXTRA_BROADCAST_ACTION);
            // An absent or empty broadcast action means the caller gets no report, although the
            // uploads still ran.
            if (broadcastAction!=null && !broadcastAction.equals(""))
                sendBroadcast(broadcastAction);

        }

    }

}
