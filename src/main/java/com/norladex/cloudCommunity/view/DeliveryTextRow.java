/*
 * A row that inflates delivery_text_row and shows a title, a detail line and a divider. Each
 * constructor runs initViews, and setTitleAndDetail then fills the cached views.
 */
package com.norladex.cloudCommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norladex.communityPlus.R;

public class DeliveryTextRow extends RelativeLayout {

    public TextView titleTextView;
    public TextView detailTextView;
    public RelativeLayout container;
    public View divider;

    public DeliveryTextRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public DeliveryTextRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DeliveryTextRow(Context context) {
        super(context);
        initViews(context);
    }

    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.delivery_text_row, this);
        titleTextView = findViewById(R.id.titleTextView);
        detailTextView = findViewById(R.id.detailTextView);
        container = findViewById(R.id.container);
        divider = findViewById(R.id.divider);
    }

    /**
     * isShowDivider is a boxed Boolean, so passing null throws when it is unboxed in the if. A
     * hidden divider is INVISIBLE rather than GONE, so it keeps its space and the row height does
     * not change.
     */
    public void setTitleAndDetail(String title, String detail, Boolean isShowDivider) {
        this.titleTextView.setText(title);
        this.detailTextView.setText(detail);
        if (isShowDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.INVISIBLE);
        }
    }
}
