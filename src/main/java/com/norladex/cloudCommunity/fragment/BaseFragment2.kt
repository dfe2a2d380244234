/*
 * Routes a fragment's UI requests to its host activity: each helper checks whether the host is a
 * BaseActivity2 or a BaseActivityViewBinding and calls that activity's own loading, toast, error
 * or navigation method. For any other host, or when the fragment is detached and activity is null,
 * the call does nothing. Subclasses supply a binding, and onCreateView returns its root, so the
 * binding must exist before that callback; the subclasses here inflate it in onCreate.
 * handleViewEvent maps presenter events onto these helpers.
 */
package com.norladex.cloudCommunity.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.binding.ToolbarTitleBinding
import com.norladex.cloudCommunity.activities.BaseActivity2
import com.norladex.cloudCommunity.activities.BaseActivityViewBinding
import com.norladex.cloudCommunity.model.ServiceConstants
import event.ViewEvent

abstract class BaseFragment2 : Fragment() {
    abstract val binding: ViewBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Nothing is inflated here and container and savedInstanceState are ignored, so a binding
        // that is not yet initialised throws at this point.
        return binding.root
    }

    /**
     * Only these five event types are handled and any other is ignored; ShowLoading and
     * HideLoading go through setLoading, while DismissLoading goes through dismissLoading, which
     * on a BaseActivityViewBinding host calls hideProgressDialog instead of showProcessing(false).
     */
    fun handleViewEvent(viewEvent: ViewEvent) {
        if (viewEvent is ViewEvent.ToastMessage) {
            Toast.makeText(context, viewEvent.text, Toast.LENGTH_SHORT).show()
        } else if (viewEvent is ViewEvent.ToastRes) {
            Toast.makeText(context, viewEvent.resId, Toast.LENGTH_SHORT).show()
        } else if (viewEvent is ViewEvent.ShowLoading) {
            setLoading(true)
        } else if (viewEvent is ViewEvent.HideLoading) {
            hideLoading()
        } else if (viewEvent is ViewEvent.DismissLoading) {
            dismissLoading()
        }
    }

    fun setupToolbar(
            toolbar: ToolbarTitleBinding,
            title: String,
            activity: FragmentActivity,
            displayHome: Boolean,
            homeIcon: Int
    ) {
        // The fragment takes part in the options menu only when the home button is shown.
        setHasOptionsMenu(displayHome)
        // Hard cast, so a host that is not an AppCompatActivity throws ClassCastException.
        val actionBarActivity = activity as AppCompatActivity
        actionBarActivity.setSupportActionBar(toolbar.toolbar)
        actionBarActivity.supportActionBar?.setDisplayHomeAsUpEnabled(displayHome)
        actionBarActivity.supportActionBar?.setHomeAsUpIndicator(homeIcon)
        // The action bar's own title is hidden and the title is shown in the binding's text view
        // instead.
        actionBarActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.mTitleTextView.text = title
    }

    fun dismissLoading() {
        when (val activity = activity) {
            is BaseActivity2 -> {
                activity.hideLoading()
            }
            is BaseActivityViewBinding -> {
                activity.hideProgressDialog()
            }
        }
    }

    fun hideLoading() {
        setLoading(false)
    }

    /**
     * Only a BaseActivity2 host shows this dialog; other hosts ignore the call.
     */
    fun showProgressDialog(cancelable: Boolean, strRes: Int) {
        val baseActivity = activity as? BaseActivity2
        baseActivity?.showProgressDialogWithText(cancelable, strRes)
    }

    /**
     * A BaseActivity2 host starts the activity with its slide-from-right transition, a
     * BaseActivityViewBinding host uses a plain start, and any other host starts nothing.
     */
    protected fun startIntent(intent: Intent) {
        when (val activity = activity) {
            is BaseActivity2 -> activity.startActivityFromRight(intent)
            is BaseActivityViewBinding -> activity.startActivity(intent)
        }
    }

    fun showMessage(message: String) {
        // Only a BaseActivity2 host shows the message; other hosts ignore it.
        val baseActivity = activity as? BaseActivity2
        baseActivity?.showMessage(message)
    }

    fun showMessageRes(strRes: Int) {
        when (val activity = activity) {
            is BaseActivity2 -> {
                activity.showToastResId(strRes)
            }
            is BaseActivityViewBinding -> {
                activity.showToast(strRes)
            }
        }
    }

    fun handleError(errorHandler: ServiceConstants.ErrorHandler?) {
        val activity = activity
        when (activity) {
            is BaseActivity2 -> {
                activity.showError(errorHandler)
            }
            is BaseActivityViewBinding -> {
                activity.handleError(errorHandler)
            }
        }
    }

    /**
     * true shows and false hides the host's progress indicator, through the method each host type
     * provides.
     */
    fun setLoading(loading: Boolean) {
        when (val activity = activity) {
            is BaseActivity2 -> {
                activity.showProgressDialog(loading)
            }
            is BaseActivityViewBinding -> {
                activity.showProcessing(loading)
            }
        }
    }


}
