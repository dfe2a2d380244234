/*
 * A form row view that reuses InfoRow's fields but fills them from its own layout, which adds an
 * address confirmation text.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.communityPlus.R;

public class AddressInfoRow extends InfoRow {
    public TextView addressConfirmTextView;

    public AddressInfoRow(Context context) {
        super(context);
    }

    public AddressInfoRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressInfoRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates address_info_row into this view and binds the inherited fields plus
     * addressConfirmTextView; the layout must define all four ids, or findViewById returns null
     * for any missing one.
     */
    @Override
    protected void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.address_info_row, this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        container = (RelativeLayout) findViewById(R.id.container);
        requiredSignTextView = (TextView) findViewById(R.id.requiredSignTextView);
        addressConfirmTextView = (TextView) findViewById(R.id.addressConfirmTextView);
    }
}
