/*
 * Builds a vertical customer-service screen made of one section per store-service pool followed by
 * a single footer row. Each section holds its own horizontal RecyclerView of services whose clicks
 * go to the store-service listener. The footer has a common-problems button and, when a resident
 * committee member is set, a contact button that passes that member's phone number to the
 * phone-call listener. Positions 0 to size-1 map to pools and the last position maps to the
 * footer, so getItemCount, getItemViewType and onBindViewHolder must agree on that split.
 */
package com.norladex.cloudCommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemViewStoreServPoolHorizontalListBinding;
import app.binding.BottomButtonBinding;

import com.norladex.cloudCommunity.model.norvalioResidentCommitteeMember.NorvalioResidentCommitteeMember;
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreServPool;
import com.norladex.cloudCommunity.model.norvalioStoreServPool.NorvalioStoreService;
import com.norladex.communityPlus.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceAdapter extends RecyclerView.Adapter {

	private List<NorvalioStoreServPool>  norvalioStoreServPoolList = new ArrayList<>();
	private NorvalioResidentCommitteeMember  norvalioResidentCommitteeMember;
	private OnStoreServiceClickListener   listViewAdapterListener;
	private OnPhoneCallListener           bottomCallPhoneButtonAdapterListener;
	private OnCommonProblemClickListener bottomCommonProblemButtonAdapterListener;

	private static final int ITEM_VIEW_TYPE_SPECIFIC_STORE_SECTION = 0;
	private static final int ITEM_VIEW_TYPE_BOTTOM_BUTTON          = 1;

	private void bindCommitteeHolder(RecyclerView.ViewHolder holder) {
		((BottomButtonViewHolder)holder).bind(norvalioResidentCommitteeMember);
	}

	private void bindStoreHolder(RecyclerView.ViewHolder holder, final int position) {
		((StoreSectionViewHolder)holder).bind(norvalioStoreServPoolList.get(position));
	}

	public void setPhoneCallListener(OnPhoneCallListener bottomCallPhoneButtonAdapterListener) {
		this.bottomCallPhoneButtonAdapterListener = bottomCallPhoneButtonAdapterListener;
	}

	@Override
	public int getItemCount() {
		// The extra item is the footer, so an empty pool list still shows one row: the buttons.
		return norvalioStoreServPoolList.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 pools, positions 0 to 2 are store sections and position 3 is the footer.
		if (position == norvalioStoreServPoolList.size()) {
			return ITEM_VIEW_TYPE_BOTTOM_BUTTON;
		} else {
			return ITEM_VIEW_TYPE_SPECIFIC_STORE_SECTION;
		}
	}

	public void setCommonProblemListener(OnCommonProblemClickListener listViewAdapterListener) {
		this.bottomCommonProblemButtonAdapterListener = listViewAdapterListener;
	}

	public void setStoreServiceListener(OnStoreServiceClickListener listener) {
		this.listViewAdapterListener = listener;
	}

	public void setResidentCommitteeMember(NorvalioResidentCommitteeMember norvalioResidentCommitteeMember) {
		this.norvalioResidentCommitteeMember = norvalioResidentCommitteeMember;
		this.notifyDataSetChanged();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to that list show up on
	 * the next bind or refresh.
	 */
	public void setStoreServPools(List norvalioStoreServPoolList) {
		this.norvalioStoreServPoolList = norvalioStoreServPoolList;
		this.notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The type is recomputed from the position, so the cast in each bind helper matches the
		// holder onCreateViewHolder made for that same type.
		int   viewType = getItemViewType(position);
		switch (viewType) {
			case ITEM_VIEW_TYPE_SPECIFIC_STORE_SECTION:
				bindStoreHolder(holder, position);
				break;
			case ITEM_VIEW_TYPE_BOTTOM_BUTTON:
				bindCommitteeHolder(holder);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case ITEM_VIEW_TYPE_BOTTOM_BUTTON:
				BottomButtonBinding bottomButtonBinding = BottomButtonBinding
					.inflate(LayoutInflater.from(parent.getContext()), parent, false);
				return new BottomButtonViewHolder(bottomButtonBinding);
			default:
				ItemViewStoreServPoolHorizontalListBinding itemViewNorvalioStoreServPoolHorizontalListBinding =
					ItemViewStoreServPoolHorizontalListBinding
						.inflate(LayoutInflater.from(parent.getContext()), parent, false);
				// The listener is handed to the section at creation time, so
				// setStoreServiceListener must be called before rows are first created; sections
				// that already exist keep whichever listener was current when they were built.
				return new StoreSectionViewHolder(itemViewNorvalioStoreServPoolHorizontalListBinding,
												  listViewAdapterListener);
		}
	}

	public interface OnPhoneCallListener {

		void onPhoneCall(String phone);
	}

	public interface OnCommonProblemClickListener {

		void onCommonProblemClicked();
	}

	public interface OnStoreServiceClickListener {

		void onStoreServiceClicked(NorvalioStoreService norvalioStoreService);
	}

	/**
	 * One pool row: a category title above a horizontally scrolling list of that pool's services.
	 */
	public class StoreSectionViewHolder extends RecyclerView.ViewHolder {

		NorvalioStoreServiceAdapter norvalioStoreServPoolAdapter;
		ItemViewStoreServPoolHorizontalListBinding binding;

		public StoreSectionViewHolder(final ItemViewStoreServPoolHorizontalListBinding binding1,
									  OnStoreServiceClickListener listener) {
			super(binding1.getRoot());
			this.binding = binding1;
			// Each holder owns its inner adapter and reuses it on every rebind, only swapping the
			// pool it shows.
			norvalioStoreServPoolAdapter = new NorvalioStoreServiceAdapter();
			binding.recyclerView.setAdapter(norvalioStoreServPoolAdapter);
			norvalioStoreServPoolAdapter.setListViewAdapterListener(listener);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(binding1.getRoot().getContext(),
																			  LinearLayoutManager.HORIZONTAL, false);
			binding.recyclerView.setLayoutManager(linearLayoutManager);

		}

		public void bind(NorvalioStoreServPool norvalioStoreServPool) {
			norvalioStoreServPoolAdapter.setNorvalioStoreServPool(norvalioStoreServPool);
			binding.categoryNameTextView.setText(norvalioStoreServPool.getCategoryName());
		}
	}

	public class BottomButtonViewHolder extends RecyclerView.ViewHolder {

		BottomButtonBinding binding;

		public BottomButtonViewHolder(BottomButtonBinding binding1) {
			super(binding1.getRoot());
			this.binding = binding1;
		}

		/**
		 * Reads the adapter's listener at click time, so a listener set after binding still
		 * receives the click; with no listener the click does nothing.
		 */
		private void onCommonProblemClicked(View view) {
			if (bottomCommonProblemButtonAdapterListener != null) {
				bottomCommonProblemButtonAdapterListener.onCommonProblemClicked();
			}
		}

		/**
		 * Sends the member's phone number rather than the member, again looking up the listener
		 * only when clicked.
		 */
		private void onPhoneClicked(NorvalioResidentCommitteeMember norvalioResidentCommitteeMember, View view) {
			if (bottomCallPhoneButtonAdapterListener != null) {
				bottomCallPhoneButtonAdapterListener.onPhoneCall(norvalioResidentCommitteeMember.getPhone());
			}
		}

		/**
		 * The common-problems button is wired on every bind whether or not a member is set.
		 */
		public void bind(NorvalioResidentCommitteeMember norvalioResidentCommitteeMember) {
			this.binding.commonProblemsButton.setOnClickListener(view -> onCommonProblemClicked(view));

			// Without a member the contact button is removed from the layout entirely; with one,
			// its label is filled with the member's name and a click passes that member's phone
			// on.
			if (norvalioResidentCommitteeMember != null) {
				this.binding.contactCustomerServiceButton.setText(binding.getRoot().getContext().getString(R.string.title_committee_contact_customer_service, norvalioResidentCommitteeMember.getName()));
				this.binding.contactCustomerServiceButton.setOnClickListener(
					view -> onPhoneClicked(norvalioResidentCommitteeMember, view));
				this.binding.contactCustomerServiceButton.setVisibility(View.VISIBLE);
			} else {
				this.binding.contactCustomerServiceButton.setVisibility(View.GONE);
			}
		}
	}
}
