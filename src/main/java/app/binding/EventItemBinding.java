/*
 * Turns the view tree of R.layout.item_view_event, whose root is a CardView, into 31 typed child
 * fields plus the root. inflateAndAttach inflates the layout, optionally adds it to a parent, and
 * then calls bind. bind looks up every child id in alphabetical order of the field names. Each
 * lookup succeeds only if the previous one did, so the private constructor runs only when all 31
 * views were found. Otherwise bind reports the first id in that order that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norladex.communityPlus.R;

/**
 * Every public field is final and is assigned once in the constructor, so a binding keeps pointing
 * at the views it was built with. Binding a different inflated card needs a new instance from
 * bind.
 */
public final class EventItemBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to CardView. It is not looked up by id like the other fields,
     * so it may carry any id or none.
     */
    private final CardView rootView;

    /**
     * Typed as plain View, so any view class with this id satisfies the lookup. The same holds for
     * the other divider fields and availableCommunityRow.
     */
    public final View availableCommunityDivider;

    /**
     * A ConstraintLayout Group. The library applies the Group's visibility to the views it
     * references, so changing this field's visibility affects those views rather than a view of
     * its own.
     */
    public final Group availableCommunityGroup;

    public final TextView availableCommunityMoreTextView;

    public final TextView availableCommunityPeriodTextView;

    /**
     * Also typed as View, so the lookup accepts any widget class under this id without a cast
     * failure.
     */
    public final View availableCommunityRow;

    public final TextView availableCommunityTextView;

    /**
     * A ConstraintLayout inside the card, found by id like the other children. It is a different
     * object from rootView, which is the CardView.
     */
    public final ConstraintLayout constraint;

    public final View dateDivider;

    public final TextView datePeriodTextView;

    public final TextView dateTextView;

    public final TextView descriptionTextView;

    /**
     * Declared as ImageView, so the view with this id must be an ImageView or a subclass, or bind
     * fails on the implicit cast.
     */
    public final ImageView eventImageView;

    /**
     * Declared as Button, so bind needs the view with this id to be a Button or a subclass.
     */
    public final Button infoActionButton;

    public final View phoneDivider;

    /**
     * Another Group helper. Its visibility drives the views it references, in the same way as
     * availableCommunityGroup.
     */
    public final Group phoneGroup;

    public final TextView phonePeriodTextView;

    public final TextView phoneTextView;

    /**
     * A second ImageView, looked up after the phone views and before the registration views in
     * bind's alphabetical order.
     */
    public final ImageView registeredImageView;

    /**
     * Declared as Button. If the layout used some other widget class under this id, bind would
     * stop with a ClassCastException.
     */
    public final Button registrationButton;

    public final View registrationDivider;

    /**
     * A third Group helper. Toggling its visibility applies to every view it references in the
     * layout.
     */
    public final Group registrationGroup;

    public final TextView registrationPeriodTextView;

    public final TextView registrationTextView;

    public final View remainingQuotaDivider;

    public final TextView remainingQuotaPeriodTextView;

    public final TextView remainingQuotaTextView;

    public final TextView themeTextView;

    public final View venueDivider;

    public final TextView venuePeriodTextView;

    public final TextView venueTextView;

    /**
     * A ConstraintLayout Guideline. The library treats it as a layout anchor, so other views can
     * position against it. It is bound even though it draws nothing.
     */
    public final Guideline widthMiddleGuideline;

    /**
     * Private, so the only caller is bind, and bind reaches it only after all 31 lookups returned
     * non-null views. Parameters are matched by position. Several share a type, such as the many
     * TextView arguments, so swapping two of them in the call would still compile but would wire
     * the wrong views to the fields.
     */
    private EventItemBinding(CardView rootView, View availableCommunityDivider,
            Group availableCommunityGroup, TextView availableCommunityMoreTextView, TextView availableCommunityPeriodTextView,
            View availableCommunityRow, TextView availableCommunityTextView,
            ConstraintLayout constraint, View dateDivider, TextView datePeriodTextView,
            TextView dateTextView, TextView descriptionTextView, ImageView eventImageView,
            Button infoActionButton, View phoneDivider, Group phoneGroup, TextView phonePeriodTextView,
            TextView phoneTextView, ImageView registeredImageView, Button registrationButton,
            View registrationDivider, Group registrationGroup, TextView registrationPeriodTextView,
            TextView registrationTextView, View remainingQuotaDivider,
            TextView remainingQuotaPeriodTextView, TextView remainingQuotaTextView,
            TextView themeTextView, View venueDivider, TextView venuePeriodTextView,
            TextView venueTextView, Guideline widthMiddleGuideline) {
        this.rootView = rootView;
        this.availableCommunityDivider = availableCommunityDivider;
        this.availableCommunityGroup = availableCommunityGroup;
        this.availableCommunityMoreTextView = availableCommunityMoreTextView;
        this.availableCommunityPeriodTextView = availableCommunityPeriodTextView;
        this.availableCommunityRow = availableCommunityRow;
        this.availableCommunityTextView = availableCommunityTextView;
        this.constraint = constraint;
        this.dateDivider = dateDivider;
        this.datePeriodTextView = datePeriodTextView;
        this.dateTextView = dateTextView;
        this.descriptionTextView = descriptionTextView;
        this.eventImageView = eventImageView;
        this.infoActionButton = infoActionButton;
        this.phoneDivider = phoneDivider;
        this.phoneGroup = phoneGroup;
        this.phonePeriodTextView = phonePeriodTextView;
        this.phoneTextView = phoneTextView;
        this.registeredImageView = registeredImageView;
        this.registrationButton = registrationButton;
        this.registrationDivider = registrationDivider;
        this.registrationGroup = registrationGroup;
        this.registrationPeriodTextView = registrationPeriodTextView;
        this.registrationTextView = registrationTextView;
        this.remainingQuotaDivider = remainingQuotaDivider;
        this.remainingQuotaPeriodTextView = remainingQuotaPeriodTextView;
        this.remainingQuotaTextView = remainingQuotaTextView;
        this.themeTextView = themeTextView;
        this.venueDivider = venueDivider;
        this.venuePeriodTextView = venuePeriodTextView;
        this.venueTextView = venueTextView;
        this.widthMiddleGuideline = widthMiddleGuideline;
    }

    /**
     * Narrows the View return type of ViewBinding.getRoot to CardView, so callers get card methods
     * without casting.
     */
    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Binds an already inflated card. The lookups run in alphabetical order of the field names:
     * availableCommunityDivider first and widthMiddleGuideline last. When more than one id is
     * absent, only the earliest one in that order appears in the exception. Example: if both
     * phoneGroup and venueTextView are absent, the walk stops at phoneGroup and never checks
     * venueTextView.
     */
    public static EventItemBinding bind(View rootView) {
        // Holds the id of the lookup currently being tried. After the labeled block ends without
        // returning, it identifies the view that was not found.
        int id;
        // The block is left only by falling through, which means some lookup returned null,
        // because the one success path returns from inside it.
        missingId: {
            // findChildViewById searches within rootView for this id. A null result skips every
            // later lookup and leads straight to the exception below.
            id = R.id.availableCommunityDivider;
            View availableCommunityDivider = ViewBindings.findChildViewById(rootView, id);
            if (availableCommunityDivider != null) {
                id = R.id.availableCommunityGroup;
                // The generic lookup takes its type from the assignment, so a view of the wrong
                // class under this id throws ClassCastException here rather than returning null.
                Group availableCommunityGroup = ViewBindings.findChildViewById(rootView, id);
                if (availableCommunityGroup != null) {
                    id = R.id.availableCommunityMoreTextView;
                    TextView availableCommunityMoreTextView = ViewBindings.findChildViewById(rootView, id);
                    if (availableCommunityMoreTextView != null) {
                        id = R.id.availableCommunityPeriodTextView;
                        TextView availableCommunityPeriodTextView = ViewBindings.findChildViewById(rootView, id);
                        if (availableCommunityPeriodTextView != null) {
                            id = R.id.availableCommunityRow;
                            // Assigned to a View variable, so this lookup can fail only by
                            // returning null, never by a cast.
                            View availableCommunityRow = ViewBindings.findChildViewById(rootView, id);
                            if (availableCommunityRow != null) {
                                id = R.id.availableCommunityTextView;
                                TextView availableCommunityTextView = ViewBindings.findChildViewById(rootView, id);
                                if (availableCommunityTextView != null) {
                                    id = R.id.constraint;
                                    // The inner ConstraintLayout is required like any other child.
                                    // Without it the walk stops here, and the date, phone,
                                    // registration and later ids are never looked up.
                                    ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
                                    if (constraint != null) {
                                        id = R.id.dateDivider;
                                        View dateDivider = ViewBindings.findChildViewById(rootView, id);
                                        if (dateDivider != null) {
                                            id = R.id.datePeriodTextView;
                                            TextView datePeriodTextView = ViewBindings.findChildViewById(rootView, id);
                                            if (datePeriodTextView != null) {
                                                id = R.id.dateTextView;
                                                TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
                                                if (dateTextView != null) {
                                                    id = R.id.descriptionTextView;
                                                    TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
                                                    if (descriptionTextView != null) {
                                                        id = R.id.eventImageView;
                                                        ImageView eventImageView = ViewBindings.findChildViewById(rootView, id);
                                                        if (eventImageView != null) {
                                                            id = R.id.infoActionButton;
                                                            // The first Button lookup. An id that resolves to a
                                                            // non-Button view fails with ClassCastException, not
                                                            // with the missing-view message.
                                                            Button infoActionButton = ViewBindings.findChildViewById(rootView, id);
                                                            if (infoActionButton != null) {
                                                                id = R.id.phoneDivider;
                                                                View phoneDivider = ViewBindings.findChildViewById(rootView, id);
                                                                if (phoneDivider != null) {
                                                                    id = R.id.phoneGroup;
                                                                    // Groups are found by id in the same way as ordinary
                                                                    // views, so the layout must give each Group its own
                                                                    // id.
                                                                    Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
                                                                    if (phoneGroup != null) {
                                                                        id = R.id.phonePeriodTextView;
                                                                        TextView phonePeriodTextView = ViewBindings.findChildViewById(rootView, id);
                                                                        if (phonePeriodTextView != null) {
                                                                            id = R.id.phoneTextView;
                                                                            TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (phoneTextView != null) {
                                                                                id = R.id.registeredImageView;
                                                                                ImageView registeredImageView = ViewBindings.findChildViewById(rootView, id);
                                                                                if (registeredImageView != null) {
                                                                                    id = R.id.registrationButton;
                                                                                    // Reached only after the registeredImageView lookup
                                                                                    // succeeds, so a missing image stops the walk before
                                                                                    // any registration view is checked.
                                                                                    Button registrationButton = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (registrationButton != null) {
                                                                                        id = R.id.registrationDivider;
                                                                                        View registrationDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (registrationDivider != null) {
                                                                                            id = R.id.registrationGroup;
                                                                                            Group registrationGroup = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (registrationGroup != null) {
                                                                                                id = R.id.registrationPeriodTextView;
                                                                                                TextView registrationPeriodTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (registrationPeriodTextView != null) {
                                                                                                    id = R.id.registrationTextView;
                                                                                                    TextView registrationTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (registrationTextView != null) {
                                                                                                        id = R.id.remainingQuotaDivider;
                                                                                                        // Like the other dividers, a plain View lookup whose
                                                                                                        // only failure mode is returning null.
                                                                                                        View remainingQuotaDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (remainingQuotaDivider != null) {
                                                                                                            id = R.id.remainingQuotaPeriodTextView;
                                                                                                            TextView remainingQuotaPeriodTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (remainingQuotaPeriodTextView != null) {
                                                                                                                id = R.id.remainingQuotaTextView;
                                                                                                                TextView remainingQuotaTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (remainingQuotaTextView != null) {
                                                                                                                    id = R.id.themeTextView;
                                                                                                                    TextView themeTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (themeTextView != null) {
                                                                                                                        id = R.id.venueDivider;
                                                                                                                        View venueDivider = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (venueDivider != null) {
                                                                                                                            id = R.id.venuePeriodTextView;
                                                                                                                            TextView venuePeriodTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (venuePeriodTextView != null) {
                                                                                                                                id = R.id.venueTextView;
                                                                                                                                TextView venueTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (venueTextView != null) {
                                                                                                                                    id = R.id.widthMiddleGuideline;
                                                                                                                                    // The last lookup. Success here means all 31
                                                                                                                                    // children are present and typed as expected.
                                                                                                                                    Guideline widthMiddleGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (widthMiddleGuideline != null) {
                                                                                                                                        // If rootView is not a CardView, the cast throws
                                                                                                                                        // ClassCastException even though every child was
                                                                                                                                        // found. The arguments follow the constructor's
                                                                                                                                        // parameter order exactly.
                                                                                                                                        return new EventItemBinding((CardView) rootView, availableCommunityDivider, availableCommunityGroup, availableCommunityMoreTextView, availableCommunityPeriodTextView, availableCommunityRow, availableCommunityTextView, constraint, dateDivider, datePeriodTextView, dateTextView, descriptionTextView, eventImageView, infoActionButton, phoneDivider, phoneGroup, phonePeriodTextView, phoneTextView, registeredImageView, registrationButton, registrationDivider, registrationGroup, registrationPeriodTextView, registrationTextView, remainingQuotaDivider, remainingQuotaPeriodTextView, remainingQuotaTextView, themeTextView, venueDivider, venuePeriodTextView, venueTextView, widthMiddleGuideline);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the id's full package:type/entry name, so the message identifies
        // the view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown for every missing view. Callers cannot tell from the
        // type which id failed, only from the message text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToRoot is true, root must be non-null, because it is used for addView. When it is
     * false, root may be null or may only provide LayoutParams for the card.
     */
    public static EventItemBinding inflateAndAttach(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Always inflates without attaching. A non-null root is used only to create LayoutParams
        // for the CardView from its layout attributes.
        View view = inflater.inflate(R.layout.item_view_event, root, false);
        // Attaching by hand keeps the return value as the inflated CardView itself. The
        // alternative, inflating with attachToRoot true, would return the parent instead.
        if (attachToRoot) {
            root.addView(view);
        }
        // Binding happens after any attach, so the views are already in the parent when the caller
        // receives the binding.
        return bind(view);
    }
}
