/*
 * Shows the API request history kept by ApiClient as a divided list, with a menu item that clears
 * both the list and the stored history. onCreate builds the toolbar and then the list. vb binds
 * lazily to contentView, so it must not be read before the base class has one. The notification
 * channel is created again whenever this screen is destroyed.
 */
package com.norladex.cloudCommunity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerToolbarBinding
import app.util.ApiClient
import com.norladex.cloudCommunity.adapter.DebugLogAdapter
import com.norladex.cloudCommunity.model.user.LoginUser
import com.norladex.cloudCommunity.utils.NotificationChannelHelper
import com.norladex.communityPlus.R
import javax.inject.Inject

class DebugViewActivity : CommunityActivityBase() {

    @Inject
    lateinit var loginUser: LoginUser

    lateinit var adapter: DebugLogAdapter
    /**
     * Bound on first use, which happens in setupToolbar2, after super.onCreate.
     */
    private val vb: RecyclerToolbarBinding by lazy { RecyclerToolbarBinding.bind(contentView) }

    override fun getLayoutResId(): Int = R.layout.activity_debug_log

    protected fun initListeners() {

    }

    protected fun setupToolbar2() {
        super.initToolbar(vb.toolbar.toolbar, "debug", R.drawable.ic_back_top)
    }

    protected fun initState() {
    }

    protected fun setupRecyclerView() {
        // The history is cast to a list of DebugLog entries and handed to the adapter as is.
        val logRequestList = ApiClient.getHistory() as List<debug.DebugLog>
        adapter = DebugLogAdapter(logRequestList, loginUser)
        // reverseLayout is true, so the first history entry sits at the bottom and later ones
        // stack above it.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        vb.recyclerView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
        vb.recyclerView.addItemDecoration(dividerItemDecoration)
        vb.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initState()
        setupToolbar2()
        initListeners()
        setupRecyclerView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.debug_view, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown each time this screen is destroyed.
        NotificationChannelHelper().createNotificationChannel(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.clear_log -> {
                // Both the adapter and ApiClient's history are cleared, because setupRecyclerView
                // reads ApiClient.getHistory() again the next time this screen opens.
                adapter.clear()
                ApiClient.clearHistory()
            }
        }
        // Every item, including unknown ones, is reported as handled.
        return true
    }

}
