/*
 * Shows a list of cooperative-store posts, one row per post, each drawn by a
 * CoopStorePostEditedViewHolder inflated from item_view_store_post; the list starts with the
 * single post given at construction and is replaced wholesale through setPosts.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.view.coopStorePost.CoopStorePostEditedViewHolder;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class CoopStorePostAdapter extends RecyclerView.Adapter {

    private ArrayList<CoopStorePost> posts = new ArrayList<>();

    /**
     * The adapter is never empty after construction: it starts with exactly this one post until
     * setPosts swaps the contents.
     */
    public CoopStorePostAdapter(CoopStorePost post) {
        this.posts.add(post);
    }

    public void bindPost(CoopStorePostEditedViewHolder holder, final int position) {
        holder.bind(this.posts.get(position));
    }

    @Override
    public CoopStorePostEditedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_view_store_post, parent, false);
        return new CoopStorePostEditedViewHolder(itemView);
    }

    /**
     * Copies the elements into the adapter's own list rather than keeping the caller's list, so
     * later changes to the argument do not reach the adapter; the full refresh redraws every row.
     */
    public void setPosts(ArrayList <CoopStorePost> list) {
        this.posts.clear();
        this.posts.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.posts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindPost((CoopStorePostEditedViewHolder) holder, position);
    }
}
