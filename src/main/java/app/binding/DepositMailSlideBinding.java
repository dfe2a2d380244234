/*
 * Gives typed access to the views of the deposit_mail_slide_view layout: a CardView root with a
 * ConstraintLayout container, title and value text pairs, dividers, an expand image, a
 * ViewPagerWithIndicator and ConstraintLayout helpers. inflate builds the layout and passes its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind checks 24 child ids
 * one by one. It returns a binding holding all of them, or it throws a NullPointerException naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

import norvalio.norladex.lib.view.ViewPagerWithIndicator.ViewPagerWithIndicator;

public final class DepositMailSlideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A ConstraintLayout Barrier is a virtual helper that takes the position of the outermost edge
   * of the views it references and draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView dateTitleTextView;

  @NonNull
  public final TextView depositStatusTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView locationTileTextView;

  @NonNull
  public final ConstraintLayout mailContainer;

  /**
   * A Guideline is an invisible ConstraintLayout anchor line that other views can be constrained
   * to.
   */
  @NonNull
  public final Guideline marginLeftGuideline;

  @NonNull
  public final View marginView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView noteTitleTextView;

  @NonNull
  public final TextView numberTextView;

  @NonNull
  public final TextView receiverTextView;

  @NonNull
  public final TextView receiverTitleTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView typeTitleTextView;

  /**
   * ViewPagerWithIndicator comes from an external library; bind only checks that a view of this
   * class exists under R.id.viewPager.
   */
  @NonNull
  public final ViewPagerWithIndicator viewPager;

  /**
   * The three Group fields are the last constructor parameters, but bind looks them up among the
   * other ids. A view added later must therefore be placed correctly in both the parameter list
   * and the lookup sequence. Setting a Group's visibility applies it to every view the Group
   * references.
   */
  @NonNull
  public final Group locationGroup;

  @NonNull
  public final Group noteGroup;

  @NonNull
  public final Group titleGroup;

  /**
   * Private, so bind is the only caller; it reaches this only after all 24 lookups returned
   * non-null views.
   */
  private DepositMailSlideBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull TextView dateTextView, @NonNull TextView dateTitleTextView,
      @NonNull TextView depositStatusTextView, @NonNull View dividerView,
      @NonNull View dividerView1, @NonNull ImageView expandButton,
      @NonNull TextView locationTextView, @NonNull TextView locationTileTextView,
      @NonNull ConstraintLayout mailContainer, @NonNull Guideline marginLeftGuideline,
      @NonNull View marginView, @NonNull TextView noteTextView, @NonNull TextView noteTitleTextView,
      @NonNull TextView numberTextView, @NonNull TextView receiverTextView,
      @NonNull TextView receiverTitleTextView, @NonNull TextView statusTextView,
      @NonNull TextView typeTextView, @NonNull TextView typeTitleTextView,
      @NonNull ViewPagerWithIndicator viewPager, @NonNull Group locationGroup,
      @NonNull Group noteGroup, @NonNull Group titleGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dateTextView = dateTextView;
    this.dateTitleTextView = dateTitleTextView;
    this.depositStatusTextView = depositStatusTextView;
    this.dividerView = dividerView;
    this.dividerView1 = dividerView1;
    this.expandButton = expandButton;
    this.locationTextView = locationTextView;
    this.locationTileTextView = locationTileTextView;
    this.mailContainer = mailContainer;
    this.marginLeftGuideline = marginLeftGuideline;
    this.marginView = marginView;
    this.noteTextView = noteTextView;
    this.noteTitleTextView = noteTitleTextView;
    this.numberTextView = numberTextView;
    this.receiverTextView = receiverTextView;
    this.receiverTitleTextView = receiverTitleTextView;
    this.statusTextView = statusTextView;
    this.typeTextView = typeTextView;
    this.typeTitleTextView = typeTitleTextView;
    this.viewPager = viewPager;
    this.locationGroup = locationGroup;
    this.noteGroup = noteGroup;
    this.titleGroup = titleGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositMailSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the CardView root, not the parent, so bind can cast
    // it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.deposit_mail_slide_view, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositMailSlideBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block to the throw below. id still holds the id of
    // the view that failed, so the message names it.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and it returns null when rootView is not a ViewGroup. The result type comes from
      // the variable, so a view of another class under this id throws ClassCastException on
      // assignment.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.dateTitleTextView;
      TextView dateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTitleTextView == null) {
        break missingId;
      }

      id = R.id.depositStatusTextView;
      TextView depositStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (depositStatusTextView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.dividerView1;
      View dividerView1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerView1 == null) {
        break missingId;
      }

      id = R.id.expandButton;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      // locationGroup is checked here, between expandButton and locationTextView, although it is
      // the third-to-last constructor argument.
      id = R.id.locationGroup;
      Group locationGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.locationTileTextView;
      TextView locationTileTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTileTextView == null) {
        break missingId;
      }

      id = R.id.mailContainer;
      ConstraintLayout mailContainer = ViewBindings.findChildViewById(rootView, id);
      if (mailContainer == null) {
        break missingId;
      }

      id = R.id.marginLeftGuideline;
      Guideline marginLeftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (marginLeftGuideline == null) {
        break missingId;
      }

      id = R.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      // noteGroup likewise is checked in sequence here but passed second-to-last.
      id = R.id.noteGroup;
      Group noteGroup = ViewBindings.findChildViewById(rootView, id);
      if (noteGroup == null) {
        break missingId;
      }

      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.noteTitleTextView;
      TextView noteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTitleTextView == null) {
        break missingId;
      }

      id = R.id.numberTextView;
      TextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      id = R.id.receiverTextView;
      TextView receiverTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiverTextView == null) {
        break missingId;
      }

      id = R.id.receiverTitleTextView;
      TextView receiverTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (receiverTitleTextView == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      // titleGroup is checked between statusTextView and typeTextView and passed as the final
      // constructor argument.
      id = R.id.titleGroup;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.typeTitleTextView;
      TextView typeTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTitleTextView == null) {
        break missingId;
      }

      // viewPager is the last lookup, so a null here means all 23 earlier views were found.
      id = R.id.viewPager;
      ViewPagerWithIndicator viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up. If the root is not a CardView, ClassCastException is
      // thrown here, after every child lookup has succeeded.
      return new DepositMailSlideBinding((CardView) rootView, barrier, dateTextView,
          dateTitleTextView, depositStatusTextView, dividerView, dividerView1, expandButton,
          locationTextView, locationTileTextView, mailContainer, marginLeftGuideline, marginView,
          noteTextView, noteTitleTextView, numberTextView, receiverTextView, receiverTitleTextView,
          statusTextView, typeTextView, typeTitleTextView, viewPager, locationGroup, noteGroup,
          titleGroup);
    }
    // getResourceName turns the int id into its package:type/entry form. Example: if only
    // dividerView1 is absent, the lookups stop there and the message ends with the dividerView1
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
