package com.norladex.cloudCommunity.norvalioEvent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.binding.FragmentActivityBinding
import com.norladex.cloudCommunity.model.notification.NotificationData
import com.norladex.communityPlus.R

/**
 * Hosts the Norvalio event navigation graph; the routing depends on the notification extra passed in
 * through createIntent.
 */
class NorvalioEventActivity: InjectableNorvalioEventActivity() {

    private val binding by lazy { FragmentActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.root.isVisible = false
        if (savedInstanceState != null) return

        val navHostFragment = NavHostFragment.create(
            R.navigation.norvalio_event_navigation,
            intent?.extras
        )
        // Setting the nav host as primary lets it handle the back press.
        supportFragmentManager.beginTransaction()
            .add(binding.fragment.id, navHostFragment)
            .setPrimaryNavigationFragment(navHostFragment)
            .commit()
    }

    companion object {

        fun createIntent(
            context: Context,
            data: NotificationData?
        ): Intent {
            val intent = Intent(context, NorvalioEventActivity::class.java)
            if (data != null) {
                // This key must match the one NorvalioEventNavigateFragment reads and removes. A null
                // data leaves it unset.
                intent.putExtra("NOTIFICATION_DATA", data)
            }
            return intent
        }
    }

}
