/*
 * Shows CoopStorePost items in a RecyclerView, each inflated from the store-post layout into a
 * CoopStorePostImageViewHolder that fills its own views; setPosts replaces the whole content and
 * redraws every row.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.view.coopStorePost.CoopStorePostImageViewHolder;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class CoopStorePostAdapter3 extends RecyclerView.Adapter {

    private ArrayList<CoopStorePost> posts = new ArrayList<>();

    public CoopStorePostAdapter3() {}

    @Override
    public CoopStorePostImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_store_post, parent, false);
        return new CoopStorePostImageViewHolder(v);
    }

    /**
     * Clears and refills the adapter's own list, so it never shares the caller's list, and then
     * refreshes every row at once.
     */
    public void setPosts(ArrayList posts) {
        this.posts.clear();
        this.posts.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CoopStorePostImageViewHolder
        // instances.
        bindPost((CoopStorePostImageViewHolder)holder, position);
    }

    /**
     * Looks up the post at the given position and leaves all view filling to the holder.
     */
    public void bindPost(CoopStorePostImageViewHolder holder, int position) {
        CoopStorePost post = posts.get(position);
        holder.bind(post);
    }
}
