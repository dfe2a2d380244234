/*
 * Exposes the sixteen child views of the fragment_sticker_camera layout as final fields. These
 * include a camera preview, image views, buttons, a RecyclerView, and ConstraintLayout Group and
 * Barrier helpers. inflate and inflateWithAttachment inflate the layout and pass the tree to bind,
 * and bind can also be called on a tree that already exists. Lookups run in a fixed order, and the
 * first missing view aborts the whole bind with a NullPointerException naming its resource.
 * getRoot returns the ConstraintLayout at the top.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.cloudCommunity.view.CameraPreview;
import com.norladex.communityPlus.R;

public final class FragmentStickerCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and the two Group fields are ConstraintLayout helper views. They are still required
   * children, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier cameraControlBarrier;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. One call on
   * cameraControlGroup or pictureControlGroup can therefore show or hide a whole set of controls
   * together.
   */
  @NonNull
  public final Group cameraControlGroup;

  /**
   * CameraPreview belongs to another package. bind only checks that a view with this ID exists and
   * casts it to this type.
   */
  @NonNull
  public final CameraPreview cameraPreview;

  @NonNull
  public final ImageView capture;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final View overlay;

  @NonNull
  public final Group pictureControlGroup;

  @NonNull
  public final ImageView resultImageView;

  @NonNull
  public final Button retry;

  @NonNull
  public final Button save;

  @NonNull
  public final ImageView sharePicture;

  @NonNull
  public final ImageView sticker;

  @NonNull
  public final ImageView stickerButton;

  /**
   * The binding sets nothing on this RecyclerView. Any adapter and layout manager must be attached
   * by whoever uses the binding before items can appear.
   */
  @NonNull
  public final RecyclerView stickerSelector;

  @NonNull
  public final ImageView switchCamera;

  @NonNull
  public final TextView userObjectIdTextView;

  private FragmentStickerCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier cameraControlBarrier, @NonNull Group cameraControlGroup,
      @NonNull CameraPreview cameraPreview, @NonNull ImageView capture,
      @NonNull ImageView closeImageView, @NonNull View overlay, @NonNull Group pictureControlGroup,
      @NonNull ImageView resultImageView, @NonNull Button retry, @NonNull Button save,
      @NonNull ImageView sharePicture, @NonNull ImageView sticker, @NonNull ImageView stickerButton,
      @NonNull RecyclerView stickerSelector, @NonNull ImageView switchCamera,
      @NonNull TextView userObjectIdTextView) {
    this.rootView = rootView;
    this.cameraControlBarrier = cameraControlBarrier;
    this.cameraControlGroup = cameraControlGroup;
    this.cameraPreview = cameraPreview;
    this.capture = capture;
    this.closeImageView = closeImageView;
    this.overlay = overlay;
    this.pictureControlGroup = pictureControlGroup;
    this.resultImageView = resultImageView;
    this.retry = retry;
    this.save = save;
    this.sharePicture = sharePicture;
    this.sticker = sticker;
    this.stickerButton = stickerButton;
    this.stickerSelector = stickerSelector;
    this.switchCamera = switchCamera;
    this.userObjectIdTextView = userObjectIdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are ignored until it is added to a
    // container.
    return inflateWithAttachment(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerCameraBinding inflateWithAttachment(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind gets the fragment layout's root, not the parent. The
    // parent only shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_sticker_camera, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerCameraBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after an early break it identifies the first
    // missing view.
    int id;
    missingId: {
      id = R.id.cameraControlBarrier;
      // The generic lookup casts to the declared local type. A view of the wrong class under an
      // expected ID fails with a ClassCastException instead of returning null.
      Barrier cameraControlBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlBarrier == null) {
        break missingId;
      }

      id = R.id.cameraControlGroup;
      Group cameraControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraControlGroup == null) {
        break missingId;
      }

      id = R.id.cameraPreview;
      CameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.capture;
      ImageView capture = ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pictureControlGroup;
      Group pictureControlGroup = ViewBindings.findChildViewById(rootView, id);
      if (pictureControlGroup == null) {
        break missingId;
      }

      id = R.id.resultImageView;
      ImageView resultImageView = ViewBindings.findChildViewById(rootView, id);
      if (resultImageView == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sharePicture;
      ImageView sharePicture = ViewBindings.findChildViewById(rootView, id);
      if (sharePicture == null) {
        break missingId;
      }

      id = R.id.sticker;
      ImageView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.stickerButton;
      ImageView stickerButton = ViewBindings.findChildViewById(rootView, id);
      if (stickerButton == null) {
        break missingId;
      }

      id = R.id.stickerSelector;
      RecyclerView stickerSelector = ViewBindings.findChildViewById(rootView, id);
      if (stickerSelector == null) {
        break missingId;
      }

      id = R.id.switchCamera;
      ImageView switchCamera = ViewBindings.findChildViewById(rootView, id);
      if (switchCamera == null) {
        break missingId;
      }

      id = R.id.userObjectIdTextView;
      TextView userObjectIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userObjectIdTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root cast assumes the layout's top view
      // is a ConstraintLayout, matching getRoot.
      return new FragmentStickerCameraBinding((ConstraintLayout) rootView, cameraControlBarrier,
          cameraControlGroup, cameraPreview, capture, closeImageView, overlay, pictureControlGroup,
          resultImageView, retry, save, sharePicture, sticker, stickerButton, stickerSelector,
          switchCamera, userObjectIdTextView);
    }
    // Example: if stickerSelector is absent, the thirteen lookups before it succeed, id keeps
    // R.id.stickerSelector, and the message names that resource. switchCamera and
    // userObjectIdTextView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
