/*
 * Subclass of the base post row that swaps the time-and-distance info line for the last-edit time
 * plus an edited-by note, and hides the separator line. Its bind runs the parent bind first, so
 * the text it sets here replaces the parent's.
 */
package com.norladex.cloudCommunity.view.coopStorePost;

import android.view.View;

import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.communityPlus.R;
import app.util.DateUtils;

public class CoopStorePostEditedViewHolder extends CoopStorePostViewHolder {
    public CoopStorePostEditedViewHolder(View itemView) {
        super(itemView);
    }

    private String buildPostInfo(CoopStorePost post) {
        StringBuilder rst = new StringBuilder();
        rst.append(DateUtils.getRelativeTimeFromNow(post.getLastEditedAt()));
        // When there is no editor, the info is only the relative time, with no full-width comma
        // after it.
        if (post.getEditor() != null) {
            rst.append("，");
            rst.append(itemView.getContext().getString(R.string.edit_post_by, post.getEditor().getNickName()));
        }
        return rst.toString();
    }

    @Override
    public void bind(CoopStorePost post) {
        super.bind(post);
        postInfoTextView.setText(buildPostInfo(post));
        line.setVisibility(View.GONE);
    }
}
