/*
 * A RecyclerView adapter that shows store posts, each in a time-limited post row inflated from
 * item_view_store_post. It starts with the single post given to its constructor, and setPosts
 * replaces the whole list and redraws it. Every row holder gets the same TerminalPostListener, and
 * binding hands the post at that position to the holder.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.view.coopStorePost.CoopStorePostTimeLimitedViewHolder;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class CoopStorePostAdapter2 extends RecyclerView.Adapter {
    private ArrayList<CoopStorePost> posts = new ArrayList<>();
    private CoopStorePostTimeLimitedViewHolder.TerminalPostListener listener ;
    /**
     * The list holds the one constructor post, so getItemCount is 1 until setPosts is called.
     */
    public CoopStorePostAdapter2(CoopStorePost post,CoopStorePostTimeLimitedViewHolder.TerminalPostListener listener) {
        posts.add(post);
        this.listener = listener;
    }
    public void bindPost(CoopStorePostTimeLimitedViewHolder holder , int i ) {
        holder.bind(posts.get(i));
    }

    @Override
    public CoopStorePostTimeLimitedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_store_post, parent, false);
        return new CoopStorePostTimeLimitedViewHolder(view,listener);
    }

    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * are not seen until setPosts runs again.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder CoopStorePostTimeLimitedViewHolder, final int i) {
        // The cast holds because onCreateViewHolder returns only this holder type.
        bindPost((CoopStorePostTimeLimitedViewHolder)CoopStorePostTimeLimitedViewHolder,i);
    }
}
