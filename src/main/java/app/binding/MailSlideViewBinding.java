/*
 * Binds the mail_slide_view layout, rooted in a CardView, to 32 typed references covering text
 * views, ConstraintLayout helpers (barriers, groups, a guideline), plain spacer views, an image
 * button and a ViewPagerWithIndicator. inflate only has the parent-taking form; it inflates,
 * optionally attaches, then calls bind. bind looks up every child in alphabetical ID order,
 * casting each to its declared type, and only when all 32 are found passes them, in the same
 * order, to the private constructor. A missing ID aborts the chain and surfaces as a
 * NullPointerException carrying that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.norladex.communityPlus.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

public final class MailSlideViewBinding implements ViewBinding {
	/**
	 * Returned by getRoot; it is the view passed to bind, cast to CardView.
	 */
	@NonNull
	private final CardView rootView;

	/**
	 * Barrier is a ConstraintLayout helper that places itself at the edge of the views it
	 * references; it draws no content of its own.
	 */
	@NonNull
	public final Barrier barrier;

	@NonNull
	public final TextView dateTextView;

	@NonNull
	public final TextView dateTitleTextView;

	/**
	 * Group is a ConstraintLayout helper whose visibility is applied to every view it references,
	 * so one reference can show or hide a whole block of fields.
	 */
	@NonNull
	public final Group deliveryGroup;

	@NonNull
	public final TextView deliveryTitleTextView;

	@NonNull
	public final TextView depositStatusTextView;

	/**
	 * Typed as plain View, so bind accepts any view class under this ID without a cast; the same
	 * holds for dividerView1 and marginView.
	 */
	@NonNull
	public final View dividerView;

	@NonNull
	public final View dividerView1;

	@NonNull
	public final ImageView expandButton;

	@NonNull
	public final Barrier infoBarrier;

	@NonNull
	public final Group locationGroup;

	@NonNull
	public final TextView locationTextView;

	@NonNull
	public final TextView locationTileTextView;

	/**
	 * A ConstraintLayout below the root card; being a descendant is enough for bind to find it by
	 * ID.
	 */
	@NonNull
	public final ConstraintLayout mailContainer;

	@NonNull
	public final TextView mailDeliveryTextView;

	@NonNull
	public final TextView mailNumberTextView;

	@NonNull
	public final Group mailTypeAndNumberGroup;

	@NonNull
	public final TextView mailTypeTextView;

	/**
	 * Guideline is a ConstraintLayout anchor that is not drawn; its position can be adjusted
	 * through this reference with setters such as setGuidelineBegin.
	 */
	@NonNull
	public final Guideline marginLeftGuideline;

	@NonNull
	public final View marginView;

	@NonNull
	public final Group noteGroup;

	@NonNull
	public final TextView noteTextView;

	@NonNull
	public final TextView noteTitleTextView;

	@NonNull
	public final Group receiverGroup;

	@NonNull
	public final TextView senderTextView;

	@NonNull
	public final TextView senderTitleTextView;

	@NonNull
	public final TextView statusTextView;

	@NonNull
	public final TextView titleTextView;

	@NonNull
	public final Group typeGroup;

	@NonNull
	public final TextView typeTextView;

	@NonNull
	public final TextView typeTitleTextView;

	/**
	 * bind casts straight to ViewPagerWithIndicator, so the layout must declare this class or a
	 * subclass under the viewPager ID.
	 */
	@NonNull
	public final ViewPagerWithIndicator viewPager;

	/**
	 * Private so instances come only from bind, which guarantees every argument is non-null; the
	 * parameter order must match the argument order in bind's return, since many parameters share
	 * the TextView type and a swap would still compile.
	 */
	private MailSlideViewBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
			@NonNull TextView dateTextView, @NonNull TextView dateTitleTextView, @NonNull Group deliveryGroup,
			@NonNull TextView deliveryTitleTextView, @NonNull TextView depositStatusTextView,
			@NonNull View dividerView, @NonNull View dividerView1, @NonNull ImageView expandButton,
			@NonNull Barrier infoBarrier, @NonNull Group locationGroup, @NonNull TextView locationTextView,
			@NonNull TextView locationTileTextView, @NonNull ConstraintLayout mailContainer,
			@NonNull TextView mailDeliveryTextView, @NonNull TextView mailNumberTextView,
			@NonNull Group mailTypeAndNumberGroup, @NonNull TextView mailTypeTextView,
			@NonNull Guideline marginLeftGuideline, @NonNull View marginView, @NonNull Group noteGroup,
			@NonNull TextView noteTextView, @NonNull TextView noteTitleTextView, @NonNull Group receiverGroup,
			@NonNull TextView senderTextView, @NonNull TextView senderTitleTextView,
			@NonNull TextView statusTextView, @NonNull TextView titleTextView, @NonNull Group typeGroup,
			@NonNull TextView typeTextView, @NonNull TextView typeTitleTextView,
			@NonNull ViewPagerWithIndicator viewPager) {
		this.rootView = rootView;
		this.barrier = barrier;
		this.dateTextView = dateTextView;
		this.dateTitleTextView = dateTitleTextView;
		this.deliveryGroup = deliveryGroup;
		this.deliveryTitleTextView = deliveryTitleTextView;
		this.depositStatusTextView = depositStatusTextView;
		this.dividerView = dividerView;
		this.dividerView1 = dividerView1;
		this.expandButton = expandButton;
		this.infoBarrier = infoBarrier;
		this.locationGroup = locationGroup;
		this.locationTextView = locationTextView;
		this.locationTileTextView = locationTileTextView;
		this.mailContainer = mailContainer;
		this.mailDeliveryTextView = mailDeliveryTextView;
		this.mailNumberTextView = mailNumberTextView;
		this.mailTypeAndNumberGroup = mailTypeAndNumberGroup;
		this.mailTypeTextView = mailTypeTextView;
		this.marginLeftGuideline = marginLeftGuideline;
		this.marginView = marginView;
		this.noteGroup = noteGroup;
		this.noteTextView = noteTextView;
		this.noteTitleTextView = noteTitleTextView;
		this.receiverGroup = receiverGroup;
		this.senderTextView = senderTextView;
		this.senderTitleTextView = senderTitleTextView;
		this.statusTextView = statusTextView;
		this.titleTextView = titleTextView;
		this.typeGroup = typeGroup;
		this.typeTextView = typeTextView;
		this.typeTitleTextView = typeTitleTextView;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		// Returns the CardView, not mailContainer, so adding getRoot() to a parent adds the whole
		// card.
		return rootView;
	}

	@NonNull
	public static MailSlideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The parent only provides layout params during inflation; the explicit addView below
		// needs a non-null parent when attachToParent is true, and no overload without a parent
		// exists here.
		View root = inflater.inflate(R.layout.mail_slide_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MailSlideViewBinding bind(@NonNull View rootView) {
		// Stops at the first required child view that is missing and reports its ID.
		int id;
		missingId: {
			id = R.id.barrier;
			// findChildViewById searches only below rootView, so a root carrying this ID itself
			// does not count; if rootView is not a ViewGroup every lookup is null and barrier is
			// reported.
			Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier);
			if (barrier == null) {
				break missingId;
			}

			id = R.id.dateTextView;
			TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTextView);
			if (dateTextView == null) {
				break missingId;
			}

			id = R.id.dateTitleTextView;
			TextView dateTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dateTitleTextView);
			if (dateTitleTextView == null) {
				break missingId;
			}

			id = R.id.deliveryGroup;
			Group deliveryGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.deliveryGroup);
			if (deliveryGroup == null) {
				break missingId;
			}

			id = R.id.deliveryTitleTextView;
			TextView deliveryTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.deliveryTitleTextView);
			if (deliveryTitleTextView == null) {
				break missingId;
			}

			id = R.id.depositStatusTextView;
			TextView depositStatusTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.depositStatusTextView);
			if (depositStatusTextView == null) {
				break missingId;
			}

			id = R.id.dividerView;
			// No cast here, so only absence, not the view's type, can fail this check.
			View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);
			if (dividerView == null) {
				break missingId;
			}

			id = R.id.dividerView1;
			View dividerView1 = ViewBindings.findChildViewById(rootView, R.id.dividerView1);
			if (dividerView1 == null) {
				break missingId;
			}

			id = R.id.expandButton;
			ImageView expandButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expandButton);
			if (expandButton == null) {
				break missingId;
			}

			id = R.id.infoBarrier;
			Barrier infoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.infoBarrier);
			if (infoBarrier == null) {
				break missingId;
			}

			id = R.id.locationGroup;
			Group locationGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.locationGroup);
			if (locationGroup == null) {
				break missingId;
			}

			id = R.id.locationTextView;
			TextView locationTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.locationTextView);
			if (locationTextView == null) {
				break missingId;
			}

			id = R.id.locationTileTextView;
			TextView locationTileTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.locationTileTextView);
			if (locationTileTextView == null) {
				break missingId;
			}

			id = R.id.mailContainer;
			ConstraintLayout mailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.mailContainer);
			if (mailContainer == null) {
				break missingId;
			}

			id = R.id.mailDeliveryTextView;
			TextView mailDeliveryTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mailDeliveryTextView);
			if (mailDeliveryTextView == null) {
				break missingId;
			}

			id = R.id.mailNumberTextView;
			TextView mailNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mailNumberTextView);
			if (mailNumberTextView == null) {
				break missingId;
			}

			id = R.id.mailTypeAndNumberGroup;
			Group mailTypeAndNumberGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.mailTypeAndNumberGroup);
			if (mailTypeAndNumberGroup == null) {
				break missingId;
			}

			id = R.id.mailTypeTextView;
			TextView mailTypeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.mailTypeTextView);
			if (mailTypeTextView == null) {
				break missingId;
			}

			id = R.id.marginLeftGuideline;
			// A view under this ID that is not a Guideline throws ClassCastException rather than
			// taking the missing-ID path; the same holds for every cast lookup in this block.
			Guideline marginLeftGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.marginLeftGuideline);
			if (marginLeftGuideline == null) {
				break missingId;
			}

			id = R.id.marginView;
			View marginView = ViewBindings.findChildViewById(rootView, R.id.marginView);
			if (marginView == null) {
				break missingId;
			}

			id = R.id.noteGroup;
			Group noteGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.noteGroup);
			if (noteGroup == null) {
				break missingId;
			}

			id = R.id.noteTextView;
			TextView noteTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.noteTextView);
			if (noteTextView == null) {
				break missingId;
			}

			id = R.id.noteTitleTextView;
			TextView noteTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.noteTitleTextView);
			if (noteTitleTextView == null) {
				break missingId;
			}

			id = R.id.receiverGroup;
			Group receiverGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.receiverGroup);
			if (receiverGroup == null) {
				break missingId;
			}

			id = R.id.senderTextView;
			TextView senderTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.senderTextView);
			if (senderTextView == null) {
				break missingId;
			}

			id = R.id.senderTitleTextView;
			TextView senderTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.senderTitleTextView);
			if (senderTitleTextView == null) {
				break missingId;
			}

			id = R.id.statusTextView;
			TextView statusTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusTextView);
			if (statusTextView == null) {
				break missingId;
			}

			id = R.id.titleTextView;
			TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleTextView);
			if (titleTextView == null) {
				break missingId;
			}

			id = R.id.typeGroup;
			Group typeGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.typeGroup);
			if (typeGroup == null) {
				break missingId;
			}

			id = R.id.typeTextView;
			TextView typeTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.typeTextView);
			if (typeTextView == null) {
				break missingId;
			}

			id = R.id.typeTitleTextView;
			TextView typeTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.typeTitleTextView);
			if (typeTitleTextView == null) {
				break missingId;
			}

			id = R.id.viewPager;
			// Last lookup; reaching the return below means all 32 IDs resolved.
			ViewPagerWithIndicator viewPager = (ViewPagerWithIndicator) ViewBindings.findChildViewById(rootView, R.id.viewPager);
			if (viewPager == null) {
				break missingId;
			}

			// The CardView cast runs only after all lookups succeed, so a wrong root type that
			// still contains every ID surfaces here as ClassCastException.
			return new MailSlideViewBinding((CardView) rootView, barrier, dateTextView, dateTitleTextView,
					deliveryGroup, deliveryTitleTextView, depositStatusTextView, dividerView, dividerView1,
					expandButton, infoBarrier, locationGroup, locationTextView, locationTileTextView, mailContainer,
					mailDeliveryTextView, mailNumberTextView, mailTypeAndNumberGroup, mailTypeTextView,
					marginLeftGuideline, marginView, noteGroup, noteTextView, noteTitleTextView, receiverGroup,
					senderTextView, senderTitleTextView, statusTextView, titleTextView, typeGroup, typeTextView,
					typeTitleTextView, viewPager);
		}
		// id holds the last ID assigned before the break, which is the missing one; if noteGroup
		// and typeGroup were both absent, the chain stops at noteGroup and only it is named.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
