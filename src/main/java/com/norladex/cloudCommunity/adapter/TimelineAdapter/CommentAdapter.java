/*
 * Lists a flat run of comments, one CommentViewHolder for each entry in its own commentList; the
 * inherited timelineList plays no part in the rows. Binding fills the CommentRow, indents child
 * comments, and reuses bindCommentRow from the base class for the tap wiring, with a tap on the
 * comment text also sent to the comment-action listener.
 */
package com.norladex.cloudCommunity.adapter.TimelineAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.news.Comments;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

public class CommentAdapter extends BaseTimelineAdapter {


  private Context context;
  private ArrayList<Comments> commentList = new ArrayList<>();

  public CommentAdapter(Context context) {
    this.context = context;
  }

  /**
   * Appends to the end and rebinds every row. The elements must be Comments, because
   * onBindViewHolder reads them as Comments.
   */
  public void addComments(ArrayList comments){
    commentList.addAll(comments);
    notifyDataSetChanged();
  }

  /**
   * remove(int) shifts every later comment down by one. An index outside 0..size-1 throws
   * IndexOutOfBoundsException.
   */
  public void removeComment(int position){
    commentList.remove(position);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return commentList.size();
  }

  @Override
  public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_view_child_comment, parent, false);
    return new CommentViewHolder(view);
  }

  /**
   * Keeps the caller's list object itself and does not notify, so the new rows appear only at the
   * next rebind, and later changes the caller makes to that list show up too.
   */
  public void setCommentList(ArrayList commentList) {
    this.commentList = commentList;
  }

  /**
   * Replaces the comment in place without notifying, so the row keeps its old content until the
   * next rebind.
   */
  public void replaceComment(int position, Comments comment){
    ArrayList<Comments> comments = commentList;
    comments.set(position,comment);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
    final Comments comment = commentList.get(position);
    final ArrayList comments = commentList;

    // INVISIBLE keeps the spacer's width and so indents a child comment, while GONE removes it so
    // a top-level comment sits flush. Both branches set it because holders are recycled between
    // rows.
    if (comment.isChildComment()) {
      commentViewHolder.spaceImageView.setVisibility(View.INVISIBLE);
    } else {
      commentViewHolder.spaceImageView.setVisibility(View.GONE);
    }

    commentViewHolder.commentRow.bindComment(context, comment);
    // No post is passed, since this adapter holds only comments.
    bindCommentRow(commentViewHolder, null, comments, position);

    // A tap on the text reports the same list and position as a tap on the whole row.
    commentViewHolder.commentRow.setContextTextViewListener(()->onCommentTextClicked(position));
  }

  private void onCommentTextClicked(int position) {
    if (commentActionListener != null){
      commentActionListener.onCommentAction(commentList,position);
    }
  }

  @Override
  public int getTimelinePosition(int position) {
    return position;
  }
}
