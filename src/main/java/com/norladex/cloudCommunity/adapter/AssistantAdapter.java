/*
 * Shows a store's assistants in a RecyclerView and reports delete taps without applying them
 * itself. The adapter keeps its own copy of the list. The delete button only hands the Assistant
 * to the listener. Rows leave the list only through removeByTargetId or a fresh setAssistants.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.cooperativeStore.storeAssistant.Assistant;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's assistants, one row each with the assistant's name and phone and a delete button that
 * is handed to the delete listener.
 */
public class AssistantAdapter extends RecyclerView.Adapter<AssistantAdapter.AssistantViewHolder> {

    /**
     * This is the adapter's own copy, so later changes to the list passed to setAssistants never
     * reach the adapter.
     */
    private final List<Assistant> assistants = new ArrayList<>();

    private OnDeleteClickListener onDeleteClickListener;

    public void setAssistants(List<Assistant> assistants) {
        // Copies the given list and redraws every row; a null list would throw in addAll.
        this.assistants.clear();
        this.assistants.addAll(assistants);
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        this.onDeleteClickListener = listener;
    }

    /**
     * Drops the rows whose assistant's user has this object id.
     */
    public void removeByTargetId(String targetId) {
        // Walks backwards so that removing row i does not shift rows still to be checked, and each
        // notifyItemRemoved index is correct when sent. Example: targets [a, b, a] with targetId a
        // remove index 2, then index 0, leaving [b].
        for (int i = assistants.size() - 1; i >= 0; i--) {
            // Each assistant must have a target with an object id; a null target or null id would
            // throw here.
            if (assistants.get(i).getTarget().getObjectId().equals(targetId)) {
                assistants.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return assistants.size();
    }

    @Override
    public AssistantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_assistant, parent, false);
        return new AssistantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssistantViewHolder holder, int position) {
        Assistant assistant = assistants.get(position);
        holder.nameTextView.setText(assistant.getTarget().getFullName());
        holder.phoneTextView.setText(assistant.getTarget().getPhone());
        // The listener is read at tap time, so one set after binding still gets the click; with
        // none set, the tap does nothing.
        holder.deleteButton.setOnClickListener(v -> {
            if (onDeleteClickListener != null) {
                // Hands over the Assistant captured at bind time, not a position, so rows removed
                // since then cannot shift which assistant is reported.
                onDeleteClickListener.onDeleteClick(assistant);
            }
        });
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(Assistant assistant);
    }

    static class AssistantViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTextView;
        final TextView phoneTextView;
        final View deleteButton;

        AssistantViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            phoneTextView = itemView.findViewById(R.id.phoneTextView);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }
    }
}
