/*
 * Screen for writing a repair report, attaching photos from the camera or the album, and
 * submitting both through the view model. An upload click opens a chooser dialog. Its callbacks
 * start the camera or photo-picker launchers, and their results are appended to the adapter's
 * list, which is the only record of attached images. Submit sends the trimmed text and that list
 * to postRepair. Events collected from viewEvent then reset the form, switch the activity's tab,
 * log analytics or go to the base handler. Both launchers are built in field initializers, when
 * the fragment is constructed.
 */
package com.norladex.cloudCommunity.fragment.communityRepair

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommunityRepairBinding
import com.norladex.cloudCommunity.activities.CommunityRepairActivity
import com.norladex.cloudCommunity.adapter.UriImageAdapter
import com.norladex.cloudCommunity.dialog.PostTypeDialog
import viewstate.RecordState
import com.norladex.cloudCommunity.model.userActionLog.UserActionLog
import com.norladex.cloudCommunity.viewModel.CommunityRepairViewModel
import com.norladex.communityPlus.R
import analytics.GaTrackHelper
import media.CameraLauncher
import media.CameraPermissionLauncher
import media.LauncherFactory
import media.LauncherList

class CommunityRepairFragment: CommunityRepairFragmentBase(),
    PostTypeDialog.OptionSelectListener {

    private val cameraLauncher = CameraLauncher()

    private val launcherFactory = LauncherFactory()

    companion object {
        fun newInstance(): CommunityRepairFragment {
            return CommunityRepairFragment()
        }

    }

    private fun createBinding(fragment: CommunityRepairFragment) : CommunityRepairBinding {
        return CommunityRepairBinding.inflate(fragment.layoutInflater)
    }

    /**
     * Inflated lazily on first access, which is in onCreateView, so the same binding instance
     * serves the whole fragment.
     */
    override val binding: CommunityRepairBinding by lazy { createBinding(this) }


    /**
     * Null entries from the picker are dropped before the callback, so addPickedImages only ever
     * receives non-null Uris.
     */
    fun registerPhotoPicker(fragment: Fragment, maxItem: Int, callback: (List<Uri>) -> Unit)
            : LauncherList = with(launcherFactory) { fragment.createForFragment(maxItem) { callback(it.filterNotNull()) } }

    fun registerTakePicture(fragment: Fragment, callback: (Uri?) -> Unit) : CameraPermissionLauncher
        = with(cameraLauncher) { fragment.createForFragment(callback) }


    val viewModel: CommunityRepairViewModel by viewModels()
    val adapter = UriImageAdapter()

    private val takePictureLauncher = registerTakePicture(this){
        addCapturedPhoto(it)
    }

    /**
     * The 9 here is fixed at registration, while each launch passes the number of slots still
     * free.
     */
    private val pickPhotoLauncher = registerPhotoPicker(this, 9){
        addPickedImages(it)
    }

    private fun onClearTextClick(view : View) {
        binding.contentEditText.setText("")
    }

    private fun onSubmitClick(view : View) {
        GaTrackHelper.logUserActionByFunc(context ,"rr_report_click")
        // The text is trimmed, so surrounding whitespace is never posted; images are whatever the
        // adapter's getList currently holds.
        viewModel.postRepair( binding.contentEditText.text.toString().trim() , adapter.getList())
    }

    override fun onCameraSelected() {
        takePictureLauncher.requestCameraPermission()
    }

    private fun onUploadPictureClick(view : View) {
        GaTrackHelper.logUserActionByFunc(context,"rr_upload_picture_click")

        showPhotoChooser()
    }

    override fun onOtherSelected() {
        return
    }

    override fun onAlbumSelected() {
        // Only the free slots are requested: if photoMax is 9 and 3 images are attached, the
        // picker is launched with 6.
        pickPhotoLauncher.launch(viewModel.photoMax - adapter.getList().size)
    }

    private fun addPickedImages(uris: List<Uri>) {
        val realUris = uris.toList()

        // Nothing is removed here; the count stays bounded only by the number passed to launch in
        // onAlbumSelected.
        val limitedUris = ArrayList<Uri>(realUris)

        // Add selected URIs to the list and notify the adapter
        if (limitedUris.size > 0) {
            adapter.getList().addAll(limitedUris)
            adapter.notifyDataSetChanged()
            // Uses <= so the button stays enabled at exactly photoMax images; showPhotoChooser
            // then blocks further adds with a toast.
            binding.uploadImageButton.isEnabled =   adapter.getList().size <= viewModel.photoMax
        }
    }

    private fun addCapturedPhoto(uri: Uri?) {
        uri?.let {
            adapter.getList().add(uri)
            adapter.notifyDataSetChanged()
            binding.uploadImageButton.isEnabled = adapter.getList().size <= viewModel.photoMax
        }
    }


    private fun showPhotoChooser() {
        context?.let{ context ->
            val maxPhoto = 9
            // The limit check reads photoMax, while the toast text is formatted with the local 9.
            if (adapter.getList().size >= viewModel.photoMax) {
                Toast.makeText(context,getString(R.string.already_has_n_pics, maxPhoto), Toast.LENGTH_LONG).show()
            } else {
                PostTypeDialog(context, this).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding.clearTextTextView.setOnClickListener(this::onClearTextClick)
        binding.submitButton.setOnClickListener(this::onSubmitClick)

        // Collects view events within the fragment's lifecycle scope
        lifecycleScope.launchWhenCreated {
            // launchWhenCreated suspends collection while the fragment is below CREATED and
            // resumes it afterwards.
            viewModel.viewEvent.collect{//=> event handler
                it.toString()
                if (it is RecordState.PostSuccess ){
                    // Clearing the text also fires afterTextChanged, which disables submit on its
                    // own; the explicit disable below agrees with it.
                    binding.contentEditText.setText("")
                    adapter.getList().clear()
                    adapter.notifyDataSetChanged()
                    binding.uploadImageButton.isEnabled = true
                    binding.submitButton.isEnabled = false
                } else if (it is RecordState.PostFinished) {
                    (activity as? CommunityRepairActivity)?.showRecordTab()
                } else if(it is RecordState.Posted){
                    GaTrackHelper.logUserAction(context , UserActionLog()
                        .setFuncName("rr_report_sucess").setId( it.record.objectId))

                }else {
                    // Any state not handled above, such as errors or loading, is delegated to the
                    // base class handler.
                    this@CommunityRepairFragment.handleViewEvent(it)
                }

            }
        }
        binding.contentEditText.addTextChangedListener( object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only when the trimmed text is non-empty, so input of only
                // spaces keeps it disabled; a null Editable counts as length 0.
                binding.submitButton.isEnabled = s?.toString()?.trim()?.length?:0 > 0
            }

        })




        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Any removal of items from the adapter re-enables upload, since the count has dropped
        // below its previous value.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Re-enables the upload button when the adapter reports this item range change
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding.uploadImageButton.isEnabled = true
            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The upload listener is attached here, after the view exists, unlike the other listeners,
        // which are set in onCreateView.
        binding.uploadImageButton.setOnClickListener(this::onUploadPictureClick)
    }


}
