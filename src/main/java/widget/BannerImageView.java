/*
 * Offers only the Context constructor, so the view can be created in code but not inflated from
 * XML.
 */
package widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One page of a banner or image pager: a plain image view that the pager sizes, styles and fills.
 */
public class BannerImageView extends AppCompatImageView {
    public BannerImageView(Context context) {
        super(context);
    }
}
