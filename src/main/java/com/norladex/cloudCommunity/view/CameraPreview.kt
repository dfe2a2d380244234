/*
 * Shows a live camera preview on a SurfaceView and lets a tap set the focus and metering area. A
 * caller passes a camera to setCamera, which releases any earlier camera, sets portrait
 * orientation, picture and preview sizes and focus mode, and starts the preview at once if the
 * surface already exists; otherwise surfaceCreated attaches and starts it later. Destroying the
 * surface releases the camera, so a new one must be passed in after the surface comes back.
 */
package com.norladex.cloudCommunity.view

import android.content.Context
import android.graphics.Rect
import android.hardware.Camera
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView

class CameraPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {//預覽Surface

    var surfaceHolder:SurfaceHolder //預覽Surface

    /**
     * Camera held by this view once passed to setCamera; releaseCamera stops and releases it and
     * sets this back to null.
     */
    private var mCamera: Camera? = null

    init {
        isFocusableInTouchMode = true
        surfaceHolder = holder.apply {
            addCallback(this@CameraPreview)
            setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS) //設置surface緩衝類型
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) { //渲染開始
        mCamera?.let { camera ->
            requestLayout() //重新計算預覽控件位置等
            camera.setPreviewDisplay(surfaceHolder) //設定預覽顯示
            camera.startPreview()

        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) { //渲染改變(切換橫豎屏就會觸發這裡)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) { //渲染銷毀
        // This leaves mCamera null, so surfaceCreated starts no preview until setCamera is called
        // again.
        releaseCamera()
    }

    //送上這個camera通知繪圖的方向，清除上一次使用的Camera參數。
    fun setCamera(camera: Camera?) {
        // Passing the camera already held does nothing, so it is neither released nor
        // reconfigured.
        if (mCamera == camera) {
            return
        }
        releaseCamera()
        mCamera = camera
        // A null argument leaves the view with no camera once the old one is released.
        camera ?: return
        requestLayout()
        // Attached now only if the surface is ready; otherwise surfaceCreated attaches it.
        if (surfaceHolder.surface?.isValid == true) camera.setPreviewDisplay(surfaceHolder) //預覽渲染
        camera.parameters?.let {
            camera.setDisplayOrientation(90) //手持直立觀看
            it.setZoom(0)
            //更新最適合圖片大小
            val pictureSize = pickBestSize(it.supportedPictureSizes)
            it.setPictureSize(pictureSize.width, pictureSize.height)
            val previewSize = pickBestSize(it.supportedPreviewSizes)
            it.setPreviewSize(previewSize.width, previewSize.height)
            if (it.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                it.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
            }
            // Changes made to the parameters copy take effect only when written back here.
            camera.parameters = it
        }
        if (surfaceHolder.surface?.isValid == true) camera.startPreview()
    }

    fun releaseCamera() {
        mCamera?.let {
            it.stopPreview()
            it.release()
            mCamera = null
        }
    }

    // 點選對焦
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return true
        if (event.action == MotionEvent.ACTION_DOWN) {
            // The camera maps a view edge to -1000..1000. With the display rotated 90 degrees, view y
            // maps to sensor x and view x to inverted sensor y. On a 1080-wide view, x=540 gives top
            // 1000-640*2000/1080 = -185 and bottom 1000-440*2000/1080 = 186.
            val touchX = event.x.toInt()
            val touchY = event.y.toInt()
            // 以觸控事件為中心產生focusRect區域，給於相機設定對焦,但是這個區域長和寬是-1000到1000，單位是pixel
            val focusRect = Rect(touchX - 100, touchY - 100, touchX + 100, touchY + 100)
            // 進一步轉換focusRect為符合比例的新尺寸
            val newFocusRect = Rect(focusRect.top * 2000 / height - 1000, 1000 - focusRect.right * 2000 / width, focusRect.bottom * 2000 / height - 1000, 1000 - focusRect.left * 2000 / width)
            mCamera?.let { camera ->
                var parameters = camera.parameters
                // The same area, at the top weight of 1000, drives both focus and metering.
                val focusAreas = listOf(Camera.Area(newFocusRect, 1000));
                parameters.focusAreas = focusAreas
                parameters.meteringAreas = focusAreas
                kotlin.runCatching {//設定失敗時忽略
                    camera.parameters = parameters
                }
                // The callback cancels auto focus once the focus pass reports, whether or not it
                // succeeded.
                camera.autoFocus{ success, autoFocusCamera ->
                    autoFocusCamera?.cancelAutoFocus()
                }
            }
        }
        // Every event, including moves and a null event, is reported as handled.
        return true
    }


    /**
     * Sorts the list in place from widest to narrowest and returns the widest size whose height
     * equals width/16*9 in integer math, e.g. 1920x1080 passes since 1920/16*9 = 1080; if none
     * passes it returns the widest size, and an empty list makes get(0) throw.
     */
    private fun pickBestSize(supportPictureSize: MutableList<Camera.Size>): Camera.Size {
        //按照Size的寬度降序排法
        supportPictureSize.sortWith { f1, f2 ->
            if (f1.width > f2.width) -1 else 1
        }
        for (currentSize in supportPictureSize) {
            if (currentSize.width / 16 * 9 == currentSize.height) { //找到16比9功能,回傳大小設定
                return currentSize
            }
        }
        return supportPictureSize.get(0)
    }

    companion object {
        private val TAG = CameraPreview::class.java.simpleName

    }
}
