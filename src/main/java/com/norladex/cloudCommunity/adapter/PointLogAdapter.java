/*
 * Shows a log of credit-point transactions, one row per entry with its note, its time in
 * DateUtils' date-time format, its amount in an entry-specific colour and an optional detail line.
 * The Context is kept so each entry can work out its colour and detail text. Rows are bound by
 * casting to the holder type this adapter creates.
 */
package com.norladex.cloudCommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norladex.cloudCommunity.model.facility.FacilityCredits;
import com.norladex.communityPlus.R;

import java.util.ArrayList;

import app.util.DateUtils;

public class PointLogAdapter extends RecyclerView.Adapter {

	private ArrayList<FacilityCredits.TxtLogs>	list = new ArrayList();
	private Context 					 context;

	public PointLogAdapter(Context context) {
		this.context = context;
	}

	public void bindLog(PointLogViewHolder holder, final int position) {
		FacilityCredits.TxtLogs log = list.get(position);
		holder.titleTextView.setText(log.getNote());
		holder.dateTextView.setText(DateUtils.formatParsedIso(log.getLogsCreatedAt(), DateUtils.dateTimeFormat));
		// The amount is passed to setText as it comes from the entry; the colour is supplied by
		// the entry from the Context.
		holder.pointTexView.setText(log.getAmount());
		holder.pointTexView.setTextColor(log.getPointTextColor(context));
		holder.detailTextView.setText(log.getDetailText(context));
		// An empty detail text hides the detail line altogether, and the non-empty case sets it
		// visible again because recycled rows may have hidden it.
		if (log.getDetailText(context).isEmpty()) {
			holder.detailTextView.setVisibility(View.GONE);
		} else {
			holder.detailTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public PointLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.info_text_row, parent, false);
		return new PointLogViewHolder(itemView);
	}

	/**
	 * Keeps the caller's list and does not refresh, so the caller must notify the adapter after
	 * swapping logs.
	 */
	public void setLogs(ArrayList<FacilityCredits.TxtLogs> list) {
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return this.list.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindLog((PointLogViewHolder) holder, position);
	}

	public class PointLogViewHolder extends RecyclerView.ViewHolder {

		TextView titleTextView;
		TextView pointTexView;
		TextView dateTextView;
		TextView detailTextView;

		public PointLogViewHolder(View itemView) {
			super(itemView);
			titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
			pointTexView = (TextView) itemView.findViewById(R.id.pointTextView);
			dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
			detailTextView = (TextView) itemView.findViewById(R.id.detailTextView);
		}

	}
}
