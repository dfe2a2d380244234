/*
 * Shows a single-choice row of post categories that starts with an entry keyed "all", already
 * selected. A click calls onCategoryClick and then moves the selected flag from the item at
 * lastSelectIndex to the clicked one. replaceCategories rebuilds the list after that first entry
 * and redraws every row.
 */
package com.norladex.cloudCommunity.communityPost

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norladex.communityPlus.R
import app.binding.PostCategoryViewBinding

class PostCategoryAdapter : RecyclerView.Adapter<PostCategoryAdapter.CategoryViewHolder>() {

    /**
     * The setter is private, but callers can still change the list's contents; lastSelectIndex is
     * expected to point at the entry whose selected flag is true.
     */
    var list: MutableList<PostCategory> = mutableListOf(PostCategory(name = "全部", key = "all", selected = true))
        private set
    var onCategoryClick: ((PostCategory) -> Unit)? = null
    var lastSelectIndex = 0

    @SuppressLint("NotifyDataSetChanged")
    fun replaceCategories(newList: List<PostCategory>) {
        list.clear()
        // Re-adds the "all" entry as selected and resets lastSelectIndex to 0 to match it;
        // selected flags already set in newList are kept as given.
        list.add(PostCategory(name = "全部", key = "all", selected = true))
        list.addAll(newList)
        lastSelectIndex = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = PostCategoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bindCategory(list[position], position)
    }

    inner class CategoryViewHolder(private val binding: PostCategoryViewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindCategory(category: PostCategory, position: Int) {
            val context = itemView.context
            binding.categoryNameTextView.text = category.name

            binding.categoryImageView.visibility = View.GONE

            binding.root.setOnClickListener {
                // Clicking the row that is already selected does nothing, and the callback is not
                // called.
                if (lastSelectIndex == position) return@setOnClickListener
                // The callback runs before the flags change, so it still sees the old selection in
                // list.
                onCategoryClick?.invoke(category)
                list[lastSelectIndex].selected = false
                notifyItemChanged(lastSelectIndex)
                category.selected = true

                // The clicked row is styled directly here instead of being rebound; only the row
                // that was selected before gets notifyItemChanged.
                binding.root.isSelected = category.selected
                binding.categoryNameTextView.setTextColor(ContextCompat.getColor(context, R.color.white_color))

                lastSelectIndex = position
            }

            // Applied on every bind because holders are reused, so a recycled view must drop the
            // styling left by its previous item.
            binding.root.isSelected = category.selected
            binding.categoryNameTextView.setTextColor(if (category.selected) ContextCompat.getColor(context, R.color.white_color)
            else ContextCompat.getColor(context, R.color.gray_text_color))
        }
    }
}
