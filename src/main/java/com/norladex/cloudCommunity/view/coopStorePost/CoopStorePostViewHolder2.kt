/*
 * Holds a row view for a RecyclerView and adds no binding logic of its own.
 */
package com.norladex.cloudCommunity.view.coopStorePost

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CoopStorePostViewHolder2(view: View) : RecyclerView.ViewHolder(view)
