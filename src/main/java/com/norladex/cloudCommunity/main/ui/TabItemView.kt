/*
 * One tab cell that inflates its TabBinding on construction, shows an icon, a title and an
 * optional red badge, and forwards clicks on rootContainer to tabViewListener with the position
 * stored by bindTab.
 */
package com.norladex.cloudCommunity.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.binding.TabBinding

class TabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var vb: TabBinding
    var tabViewListener: TabViewListener? = null
    /**
     * Stays 0 until bindTab runs, so an unbound tab reports position 0 when clicked.
     */
    private var position = 0

    init {
        initViews()
    }

    private fun onRootClick(tab: TabItemView, view: View) {
        tab.tabViewListener?.onTabSelected(tab.position)
    }

    private fun initViews() {
        // Attaching to this view makes the binding's root a child here, and the click listener is
        // set once at inflation.
        vb = TabBinding.inflate(LayoutInflater.from(context), this, true).apply {
            rootContainer.setOnClickListener { onRootClick(this@TabItemView, it) }
        }
    }

    fun bindTab(tabName: String, tabImageId: Int, position: Int) {
        vb.tabImageView.setImageResource(tabImageId)
        vb.tabTextView.text = tabName
        this.position = position
    }

    fun showRedBadge() {
        vb.redBadge.visibility = View.VISIBLE
    }

    fun hideRedBadge() {
        vb.redBadge.visibility = View.GONE
    }

    interface TabViewListener {
        fun onTabSelected(position: Int)
    }

    /**
     * 设置字体粗细
     */
    fun setTitleStyle(style: Int) {
        // Keeps the current typeface family and changes only its style, such as the
        // Typeface.NORMAL that TabBar passes.
        vb.tabTextView.setTypeface(vb.tabTextView.typeface, style)
    }
}
