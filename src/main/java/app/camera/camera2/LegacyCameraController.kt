/*
 * Drives the android.hardware.Camera API from a CameraConfig. Each configure call runs camera
 * selection, opening, preview sizing, surface attachment, display rotation and preview start in
 * that order, and each step skips itself when the stored CameraState already matches the request.
 * The state is an immutable CameraState replaced through copy. Its needUpdateCamera flag is raised
 * when the camera is reopened or its index changes; it forces the later steps to rerun and
 * updatePreview clears it. An orientation listener created on the first configure reapplies
 * display rotation, and destroy releases both the camera and that listener.
 */
package app.camera.camera2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.OrientationEventListener
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.camera.camera2.preview.PreviewSizeSelector
import camera.config.CameraConfig
import camera.config.CameraState
import net.polyv.media.source.video.camera.vo.CameraFacing

class LegacyCameraController : CameraController {
    private var state: CameraState? = null

    private var camera: Camera? = null
    private var orientationListener: OrientationEventListener? = null

    override fun configure(config: CameraConfig) {
        if (state == null) {
            // The initial index of -1 makes selectCamera search on the first call, and
            // cameraOpening false means openCamera only acts if the config asks to open.
            state = CameraState(config, "", -1, 0, 0, false)

            val context = config.context

            //create orientation listener
            startOrientationListener(context) {
                // The lambda reads the latest stored config, so rotation updates follow the
                // context and facing of later configure calls.
                state?.cameraConfig?.let { applyDisplayOrientation(it) }
            }
        }

        //select the camera id
        selectCamera(config)

        //open the camera
        openCamera(config)

        //set the size and other parameters
        configurePreview(config)

        attachPreviewSurface(config)

        applyDisplayOrientation(config)


        //start preview if needed
        updatePreview(config)

        // Stored last so the next call compares facing and renderView against this config.
        state = state?.copy(cameraConfig = config)
    }

    override fun destroy() {
        releaseCamera()
        disableOrientation()
        state = null
    }

    private fun startOrientationListener(context: Context, onChange: () -> Unit) {
        // Disables any earlier listener so that only one stays registered.
        disableOrientation()
        val listener = object : OrientationEventListener(context) {
            var lastRotation: Int? = null
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            override fun onOrientationChanged(orientation: Int) {
                val currentRotation = windowManager.defaultDisplay.rotation

                // Reacts only when the display rotation changes, not on every sensor angle; the
                // first event always triggers.
                if (lastRotation == null || lastRotation != currentRotation) {
                    onChange.invoke()
                    lastRotation = currentRotation
                }
            }
        }

        listener.enable()
        orientationListener = listener
    }

    private fun openCamera(config: CameraConfig) {
        val localState = state!!

        // Nothing forces a reopen and the camera's open status already equals the requested one.
        if (!localState.needUpdateCamera && localState.cameraOpening == config.shouldOpen)
            return

        //if the old state is open, close it.
        if (state!!.cameraOpening)
            releaseCamera()

        //open the camera if the config open is ture
        if (config.shouldOpen) {
            // cameraIndex stays -1 when no camera has the requested facing; then nothing is
            // opened, but needUpdateCamera is still raised below.
            if (state!!.cameraIndex >= 0) {
                if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(config.context, Manifest.permission.CAMERA))
                    throw SecurityException("Camera permission is not granted")

                camera = Camera.open(state!!.cameraIndex)

                state = state?.copy(cameraOpening = true)
            }
        }

        state = state?.copy(needUpdateCamera = true)
    }


    private fun configurePreview(config: CameraConfig) {
        val localState = state!!

        if (!localState.needUpdateCamera
                && localState.cameraWidth == config.width
                && localState.cameraHeight == config.height) {
            return
        }

        val camera = camera ?: return

        //get all support preview sizes.
        val previewSizes = camera.parameters.supportedPreviewSizes

        //choose the best preview size.
        val previewSize = PreviewSizeSelector.select(previewSizes, config.width, config.height)

        //set the camera preview size.
        val cameraParam = camera.parameters
        cameraParam.setPreviewSize(previewSize.width, previewSize.height)
        //set the focus model.
        val preferArray = listOf(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO,
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE,
                Camera.Parameters.FOCUS_MODE_AUTO)
        // Picks the supported mode with the lowest position in preferArray, and unlisted modes
        // rank last. For example, supported [auto, continuous-picture] gives continuous-picture
        // (index 1 beats 2). If minBy yields null, the first supported mode is used.
        cameraParam.focusMode = cameraParam.supportedFocusModes.minBy {
            val index = preferArray.indexOf(it)
            if (index < 0) Int.MAX_VALUE else index
        } ?: cameraParam.supportedFocusModes[0]

        // Both bounds come from the same first entry of the supported ranges, so they always form
        // a valid pair.
        val minFpsRange = cameraParam.supportedPreviewFpsRange
                .first()[0]
        val maxFpsRange = cameraParam.supportedPreviewFpsRange
                .first()[1]
        cameraParam.setPreviewFpsRange(minFpsRange, maxFpsRange)

        //write parameters to camera.
        camera.stopPreview()
        camera.parameters = cameraParam

        // Stores the requested size for comparison, and raises needUpdateCamera so the later steps
        // run and the preview is started again.
        state = localState.copy(
                cameraWidth = config.width,
                cameraHeight = config.height,
                needUpdateCamera = true)
    }

    private fun attachPreviewSurface(config: CameraConfig) {
        val localState = state!!
        // Rebinds only when an update is pending or the render view changed.
        if (!localState.needUpdateCamera && localState.cameraConfig.renderView == config.renderView)
            return

        val camera = camera ?: return

        when (config.renderView) {
            is SurfaceView -> camera.setPreviewDisplay(config.renderView.holder)
            is TextureView -> camera.setPreviewTexture(config.renderView.surfaceTexture)
            else -> throw IllegalArgumentException("Unsupported render view type")
        }

        state = state?.copy(needUpdateCamera = state!!.needUpdateCamera)
    }

    private fun applyDisplayOrientation(config: CameraConfig) {
        if (camera == null)
            return

        val windowManager = config.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val currentRotation = windowManager.defaultDisplay.rotation

        // Unknown rotation values are treated as 0 degrees.
        val degrees = when (currentRotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(state!!.cameraIndex, cameraInfo)

        // Front: orientation 270 at 90 degrees gives (360 % 360) = 0, then (360 - 0) % 360 = 0.
        // Back: orientation 90 at 90 degrees gives (90 - 90 + 360) % 360 = 0.
        val displayRotation = when (config.facing) {
            CameraFacing.FRONT -> ((cameraInfo.orientation + degrees) % 360)
                    .let { (360 - it) % 360 }
            CameraFacing.BACK -> (cameraInfo.orientation - degrees + 360) % 360
        }

        camera!!.setDisplayOrientation(displayRotation)
    }

    private fun updatePreview(config: CameraConfig) {
        // Runs only when an earlier step flagged work; clearing the flag here ends the cycle.
        if (!state!!.needUpdateCamera)
            return

        val camera = camera

        // Without an open camera, the pending flag is simply cleared.
        if (camera == null) {
            state = state?.copy(needUpdateCamera = false)
            return
        }

        if (config.shouldOpen)
            camera.startPreview()

        state = state?.copy(needUpdateCamera = false)
    }


    private fun selectCamera(config: CameraConfig) {

        val local = state!!
        // Keeps the current camera while one is selected and the facing is unchanged.
        if (local.cameraIndex >= 0
                && local.cameraConfig.facing == config.facing) {
            return
        }

        state = local.copy(
                cameraId = "",
                cameraIndex = -1,
                needUpdateCamera = local.needUpdateCamera || local.cameraIndex >= 0)

        //get the numbers of the camera.
        val cameraNum = Camera.getNumberOfCameras()

        for (i in 0 until cameraNum) {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(i, info)
            // The first camera whose facing matches wins. needUpdateCamera is true only when the
            // index differs, for example when switching from 0 to 1.
            if (info.facing == config.facing.camera1Facing) {
                state = state?.copy(
                        cameraId = i.toString(),
                        cameraIndex = i,
                        needUpdateCamera = local.cameraIndex != i)
                break
            }
        }
    }

    private fun disableOrientation() {
        orientationListener?.disable()
        orientationListener = null
    }

    /**
     * Stops the preview before releasing the camera. Resetting cameraOpening lets openCamera open
     * it again later.
     */
    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null

        state = state?.copy(cameraOpening = false)
    }
}
