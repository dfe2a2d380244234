/*
 * Holds the attribute arrays that custom views pass to obtainStyledAttributes. The index a view
 * reads in the resulting TypedArray is the attribute's position in its array.
 */
package com.norladex.cloudCommunity;

import com.norladex.communityPlus.R;

/**
 * Attribute sets that the custom rows pass to obtainStyledAttributes. The views read each value by
 * its position in the set, so the order here is fixed (res/values/attrs.xml declares the attributes).
 */
public final class CustomRowStyleable {
    /**
     * Index 0 is rowBackgroundRes and index 13 is rowTitle, so the title sits at TypedArray index
     * 13.
     */
    public static final int[] customRow = {
            R.attr.rowBackgroundRes,
            R.attr.rowIcon,
            R.attr.rowHeight,
            R.attr.rowAttr3,
            R.attr.rowShowIcon,
            R.attr.rowShowMoreArrow,
            R.attr.rowRequiredSign,
            R.attr.rowDetailTextColor,
            R.attr.rowBackgroundColor,
            R.attr.rowBackgroundDrawable,
            R.attr.rowAttr10,
            R.attr.rowTitleBold,
            R.attr.rowTitleTextColor,
            R.attr.rowTitle
    };
    /**
     * Seven entries: editRowTitle is index 1 and editRowLeftAligned is index 6.
     */
    public static final int[] textIntoEditRow = {
            R.attr.editRowBackgroundColor,
            R.attr.editRowTitle,
            R.attr.editRowPlaceholder,
            R.attr.editRowInputType,
            R.attr.editRowImeOptions,
            R.attr.editRowRequiredSign,
            R.attr.editRowLeftAligned
    };
    /**
     * leftText is index 0 and rightText is index 5; inserting an entry shifts every index after
     * it.
     */
    public static final int[] LeftLabelRightLabel = {
            R.attr.leftText,
            R.attr.leftTextColor,
            R.attr.leftTextSize,
            R.attr.labelAttr3,
            R.attr.rightHint,
            R.attr.rightText,
            R.attr.rightTextColor,
            R.attr.rightTextSize
    };
    public static final int[] UserSettingRadioBtnRow = {
            R.attr.settingIcon,
            R.attr.settingTitle
    };
    /**
     * noDataImage is index 0 and noDataText is index 1.
     */
    public static final int[] no_data_view_attr = {
            R.attr.noDataImage,
            R.attr.noDataText
    };

    private CustomRowStyleable() {
    }
}
