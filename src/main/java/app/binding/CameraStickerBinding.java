/*
 * Wraps the camera-sticker activity layout, whose root is itself a FragmentContainerView, so bind
 * does no child lookup and both getRoot() and fragmentContainer return that one view; inflate
 * builds the layout and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.norladex.communityPlus.R;

 // ACTIVITY_CAMERA_STICKER 액티비티
public final class CameraStickerBinding implements ViewBinding {
	private final FragmentContainerView rootView;

	public final FragmentContainerView fragmentContainer;

	private CameraStickerBinding(FragmentContainerView rootView, FragmentContainerView fragmentContainer) {
		this.rootView = rootView;
		this.fragmentContainer = fragmentContainer;
	}

	/**
	 * A null view throws NullPointerException with the message "rootView"; a non-null view that is
	 * not a FragmentContainerView fails at the cast with ClassCastException.
	 */
	public static CameraStickerBinding bind(View view) {
		if (view == null) {
			throw new NullPointerException("rootView");
		}
		FragmentContainerView container = (FragmentContainerView) view;
		return new CameraStickerBinding(container,  container);
	}

	public static CameraStickerBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static CameraStickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_camera_sticker, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	public FragmentContainerView getRoot() {
		return rootView;
	}
}
