/*
 * Shows a list of strings in a dialog with an optional title and an OK button. An empty title
 * hides the title view. OK logs a user action whose id is the given eventCode and then dismisses,
 * and a cancel also dismisses.
 */
package com.norladex.cloudCommunity.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GaTrackHelper
import app.binding.RecyclerDialogBinding
import com.norladex.cloudCommunity.adapter.StringListAdapter
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.communityPlus.R

open class SelectionDialog(context: Context, title: String, dataList:List<String>, eventCode:String, okText:String?) :
    Dialog(context, R.style.Custom2Dialog) {
    private var binding: RecyclerDialogBinding
    private var okClickEvent: DialogMarker? = null

    init {
        binding = RecyclerDialogBinding.inflate(layoutInflater)
        binding.titleTextView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE

        binding.okButton.setOnClickListener { onOkButtonClick(eventCode, this, it) }
        binding.titleTextView.text = title
        binding.recyclerView.adapter = StringListAdapter(dataList)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A null okText leaves the OK button with empty text.
        binding.okButton.text = okText

        setOnCancelListener { onDialogCancel(it) }
        setContentView(binding.root)

    }

    private fun onOkButtonClick(eventCode:String,dialog: SelectionDialog, v: View?){
        // The logged function name is fixed, so eventCode is the only thing that tells callers
        // apart in the log.
        GaTrackHelper.logUserAction(v?.context, UserActionLog().setFuncName("al_more_comm_close_click").setId(eventCode))
        dialog.dismiss()
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
