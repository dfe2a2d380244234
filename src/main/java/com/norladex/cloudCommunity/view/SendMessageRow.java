/*
 * A comment composer bar with an avatar, a text field, a send control and an optional reply area
 * that can show a person label and a picked image. After construction, callers use
 * bindUserThumbnail to load the avatar and wire the delete button, showReplyMode to switch the
 * title to editing, and showReplyImage to preview an image with Glide. Removing the preview hides
 * it and notifies a DeleteReplyImageListener if one was set.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norladex.cloudCommunity.model.user.LoginUser;
import com.norladex.cloudCommunity.utils.ImageLoader;
import com.norladex.communityPlus.R;
import com.norladex.communityPlus.R;

import app.util.DeviceInfo;

public class SendMessageRow extends RelativeLayout {

    public TextView sendTextView;
    public TextView titleTextView;
    public ImageView postImageView;
    public ImageView photoImageView;
    public EditText commentEditText;
    public RelativeLayout replyContainer;
    public RelativeLayout imageContainer;
    public RelativeLayout replyPersonContainer;
    public ImageView replyPhotoImageView;
    public ImageView cancelImageView;
    public ImageView deleteImageView;

    /**
     * Optional: when null, a delete only hides the preview. It can be set directly or through
     * setDeleteReplyImageListener.
     */
    public DeleteReplyImageListener deleteReplyImageListener;

    public SendMessageRow(Context context) {
        super(context);
        initViews(context);
    }

    public SendMessageRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SendMessageRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated into the row, and all eleven view fields are looked up from it
        // here.
        inflater.inflate(R.layout.item_view_send_message, this);

        sendTextView = findViewById(R.id.sendTextView);
        postImageView = findViewById(R.id.postImageView);
        commentEditText = findViewById(R.id.commentEditText);
        replyContainer = findViewById(R.id.replyContainer);
        replyPersonContainer = findViewById(R.id.replyPersonContainer);
        imageContainer = findViewById(R.id.imageContainer);
        replyPhotoImageView = findViewById(R.id.replyPhotoImageView);
        deleteImageView = findViewById(R.id.deleteImageView);
        photoImageView = findViewById(R.id.photoImageView);
        titleTextView = findViewById(R.id.titleTextView);
        cancelImageView = findViewById(R.id.cancelImageView);
    }

    /**
     * Shows the reply area and the person label and sets the title string; it leaves
     * imageContainer and cancelImageView as they are.
     */
    public void showReplyMode(Context context) {
        replyContainer.setVisibility(View.VISIBLE);
        replyPersonContainer.setVisibility(View.VISIBLE);
        titleTextView.setText(context.getString(R.string.doing_edit));
    }

    public void bindUserThumbnail() {
        Context context = getContext();
        // The default drawable depends on login state: the standard portrait for logged-in users
        // and a different default head otherwise.
        ImageLoader.loadRoundedImage(context, LoginUser.getInstance().getThumbNail(),
                postImageView, LoginUser.getInstance().isUserLogined()? R.drawable.ic_portrait_default : R.drawable.ic_default_head_shulai,
                40, 1, context.getResources().getColor(R.color.gray_line_color));

        // The delete handler is installed only here, so bindUserThumbnail must run before
        // deletions reach the listener.
        deleteImageView.setOnClickListener(this::onDeleteClicked);
    }

    private void onDeleteClicked(View v) {
        // The preview is hidden before the listener runs, and replyContainer stays visible.
        imageContainer.setVisibility(View.GONE);
        if (deleteReplyImageListener != null) {
            deleteReplyImageListener.onDelete();
        }
    }

    public void showReplyImage(Context context, Uri uri) {
        replyContainer.setVisibility(View.VISIBLE);
        // Both containers are made visible because an earlier delete may have hidden
        // imageContainer.
        imageContainer.setVisibility(View.VISIBLE);
        // conner is 15 dp, passed to RoundedCorners inside the combined MultiTransformation.
        int conner = DeviceInfo.getInstance(context).intDpToPx(15);
        // CenterCrop runs first, so the corners are rounded on the final cropped bitmap rather
        // than cut off by a later crop.
        MultiTransformation multi = new MultiTransformation(
                new CenterCrop(), new RoundedCorners(conner)
        );
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.img_default_bg)
                .transform(multi)
                .into(replyPhotoImageView);

    }

    public void setDeleteReplyImageListener(DeleteReplyImageListener deleteReplyImageListener) {
        this.deleteReplyImageListener = deleteReplyImageListener;
    }

    public interface DeleteReplyImageListener {
        void onDelete();
    }

}
