/*
 * Full-screen swipeable photo viewer that gets its image URLs from the launching intent and shows
 * a "page/total" counter above them. A static field tracks the URL of the current page; it is set
 * when the extras are read and on every page change, and the options dialog, the download branch
 * and the background share task all read it. Saving goes through the system DownloadManager, and a
 * receiver registered in onCreate and removed in onDestroy reports a successful download with a
 * toast. Sharing fetches the bitmap on a background thread, inserts it into the media store and
 * opens the system share chooser.
 */
package com.norladex.cloudCommunity.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.imageloader.ImageLoader;

import com.bumptech.glide.Glide;
import com.norladex.cloudCommunity.dialog.PostType.SubPages.PostDetailImageDialog;
import com.norladex.cloudCommunity.model.file.FileObject;
import com.norladex.cloudCommunity.model.image.Image;
import com.norladex.communityPlus.R;

import androidx.core.content.ContextCompat;

import norvalio.norladex.lib.activity.PhotoViewerActivity;

import logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ImageLoaderScalablePhotoViewerActivity extends PhotoViewerActivity implements ViewPager.OnPageChangeListener,
        PostDetailImageDialog.ImageFeatureListener {
    private TextView pageIndex;
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private int imagePosition;
    private ImageView closeImageView;
    private ImageView moreImageView;
    /**
     * Static so the static BitmapDownloadTask can read the current page's URL without holding the
     * activity.
     */
    private static String fileUrl;
    private DownloadManager downloadManager;
    private DownloadManager.Request request;
    /**
     * Id of the last enqueued download; the receiver looks up only this id, so only the most
     * recent save is reported.
     */
    private long downloadId;
    private TextView progressTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContextCompat.registerReceiver(this, receiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), 2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                // The manager is created only when a save starts, so a completion broadcast that
                // arrives before any save here is ignored.
                if (downloadManager == null) {
                    return;
                }
                Cursor c = downloadManager.query(query);
                // A toast appears only when the tracked download ended successfully; failures and
                // missing rows pass silently.
                if (c.moveToFirst()) {
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (DownloadManager.STATUS_SUCCESSFUL == status) {
                        Toast.makeText(context , "儲存照片成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_post_photo_viewer);
    }

    @Override
    protected void initViews() {
        super.initViews();
        pageIndex = findViewById(R.id.index);
        progressTextView = findViewById(R.id.progressTextView);
        closeImageView = findViewById(R.id.closeImageView);
        moreImageView = findViewById(R.id.moreImageView);

        // The counter is 1-based, so with initPhotoIndex 0 and three URLs it reads "1/3";
        // onPageSelected keeps it current.
        pageIndex.setText((initPhotoIndex + 1) + "/" + getPageCount());
        setImageLoader(new ImageLoaderImpl());
        setPageChangeListener(this);
        closeImageView.setOnClickListener(this::onCloseClick);
        moreImageView.setOnClickListener(this::onMoreClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onMoreClick(View view) {
        // The dialog receives the current URL and reports the chosen action back through
        // onFeatureSelected.
        new PostDetailImageDialog(this, fileUrl, this).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps fileUrl on the visible page so save and share act on the image the user is looking
        // at.
        fileUrl = imageUrlList.get(position);
        pageIndex.setText((position + 1) + "/" + getPageCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void readExtras() {
        super.readExtras();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            {
                // Both list keys are read, and when both are present the FileObject URLs come
                // first, followed by the Image URLs.
                if (bundle.containsKey("IMAGES")) {
                    ArrayList<FileObject> fileObjects = (ArrayList<FileObject>) bundle.getSerializable("IMAGES");
                    for (FileObject fileObject : fileObjects) {
                        imageUrlList.add(fileObject.getOriginFile());
                    }
                }
            }

            {
                if (bundle.containsKey("PARCELABLE_IMAGES")) {
                    ArrayList<Image> images = bundle.getParcelableArrayList("PARCELABLE_IMAGES");
                    for (Image image : images) {
                        imageUrlList.add(image.getUrl());
                    }
                }
            }

            // The key is used exactly as spelled; fileUrl is set here so the options dialog has a
            // URL before any page change, and the position must index the list that was just
            // built.
            if (bundle.containsKey("INIT_POSfITION")) {
                imagePosition = bundle.getInt("INIT_POSfITION");
                fileUrl = imageUrlList.get(imagePosition);
            }
        }
    }

    @Override
    protected String getImageUrl(int position) {
        return imageUrlList.get(position);
    }

    @Override
    public int getPageCount() {
        return imageUrlList.size();
    }

    @Override
    public void onFeatureSelected(int position) {

        // No action runs without a URL, for example when no start position was passed and no page
        // change has happened yet.
        if (fileUrl == null) {
            Toast.makeText(this, getString(R.string.no_file_url), Toast.LENGTH_LONG).show();
            return;
        }

        switch (position) {
            // Option 0 saves into the public Downloads directory under a name made from the
            // current time in milliseconds, for example "1700000000000.jpg"; any error while
            // enqueueing is ignored and no toast follows.
            case 0: {
                try {
                    downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                    request = new DownloadManager.Request(Uri.parse(fileUrl));
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                            System.currentTimeMillis() + ".jpg");
                    downloadId = downloadManager.enqueue(request);
                } catch (Throwable ignored) {
                }
                break;
            }
            // Option 1 downloads the bitmap off the main thread, then in onPostExecute on the main
            // thread inserts it into the media store and shares the returned content URI only if
            // the insert gave one.
            case 1: {
                // Android download image, open share it
                BitmapDownloadTask downloadTask = new BitmapDownloadTask() {
                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "SomeText", null);
                        if (bitmapPath != null) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(bitmapPath));
                            intent.setType("image/*");
                            startActivity(Intent.createChooser(intent, "Share image"));
                        }
                    }
                };
                downloadTask.execute();
                break;
            }
        }
    }

    public static class BitmapDownloadTask extends AsyncTask<Void, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(Void... params){
            return downloadBitmap();
        }

        /**
         * Opens a plain HTTP connection to the current URL and decodes the stream; an IOException
         * yields null.
         */
        protected Bitmap downloadBitmap(){
            try {
                HttpURLConnection conn = (HttpURLConnection)new URL(fileUrl).openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                return BitmapFactory.decodeStream(is);
            } catch (IOException ex) {
                return null;
            }
        }
    }

    public class ImageLoaderImpl implements ImageLoader {

        @Override
        public void loadImage(ImageView mImageView, String photoUrl) {

            Logger.d("image url: " + photoUrl);
            // Glide loads each page's image with fitCenter, so the whole photo fits inside the
            // view.
            Glide.with(mImageView.getContext())
                    .load(photoUrl)
                    .fitCenter()
                    .into(mImageView);
        }
    }
}
