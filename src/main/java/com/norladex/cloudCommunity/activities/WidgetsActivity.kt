/*
 * Lists the available community tools: onCreate finds the RecyclerView, asks WidgetService for the
 * widget data, and on success fills the list through a WidgetAdapter with a vertical linear
 * layout, otherwise shows the service's error.
 */
package com.norladex.cloudCommunity.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norladex.cloudCommunity.adapter.WidgetAdapter
import com.norladex.cloudCommunity.model.widgets.WidgetService
import com.norladex.communityPlus.R
import androidx.core.content.ContextCompat

class WidgetsActivity : BaseActivity2() {

    /**
     * Assigned in initRecyclerView, which onCreate must call before loadWidgets, since the
     * callback touches this field.
     */
    lateinit var recyclerView: RecyclerView

    override fun getLayoutResId(): Int = R.layout.activity_widgets

    private val SCREEN_TITLE = "community_view_tools_homepage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
        loadWidgets()
        setupToolbar()
        onWidgetsReady()
    }

    protected fun onWidgetsReady() {

    }

    protected fun initRecyclerView(){
        recyclerView = findViewById(R.id.widgetsRecyclerView)
    }

    protected fun loadWidgets(){
        WidgetService.getWidgets { isSuccess, data, errorHandler ->
            if (isSuccess && data != null) {
                // Adapter and layout manager are set together only when the request succeeded and
                // returned data; a null result counts as a failure.
                recyclerView.adapter = WidgetAdapter(data)
                recyclerView.layoutManager = LinearLayoutManager(this)
            } else {
                // Any failure, including a successful call with null data, shows the error
                // handler's message and leaves the list empty.
                showError(errorHandler)
            }
        }
    }

    protected fun setupToolbar(){
        toolBarHelper.setTitle(getString(R.string.widget_title))
        // Title text and back icon use the dark variants, paired with a black navigation arrow.
        toolBarHelper.toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black_text_color))
        toolBarHelper.toolBar.setNavigationIcon(R.drawable.ic_arrow_back_black)
        toolBarHelper.toolBar.setNavigationOnClickListener { finish() }
    }
}
