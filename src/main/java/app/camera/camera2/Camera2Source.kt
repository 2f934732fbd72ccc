/*
 * Drives a Camera2 device into a SurfaceView or TextureView preview, rebuilding only what a new
 * CameraConfig changes. applyConfig runs four steps in a fixed order: it picks the camera id for
 * the requested facing, chooses a supported output size and sizes the view, flags a changed view,
 * then closes and reopens the device when something was flagged or the open request differs.
 * Opening is asynchronous, so the system reports back through the CameraDevice.StateCallback
 * methods on the background handler, and onOpened either starts the preview or waits for the
 * view's surface. Shared state lives in an immutable CameraState snapshot that each step replaces
 * by copy.
 */
package app.camera.camera2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import app.camera.camera2.size.SizeSelector
import camera.config.CameraConfig
import camera.config.CameraState

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal class Camera2Source : CameraDevice.StateCallback(), CameraSource {

    /**
     * Snapshot of the chosen camera, chosen size, opening flag and last applied config; every step
     * replaces it with copy rather than mutating it, and null means destroyed or never configured.
     */
    private var cameraState: CameraState? = null
    private var cameraManager: CameraManager? = null

    /** A [CameraCaptureSession] for camera preview. */
    private var captureSession: CameraCaptureSession? = null

    /** The currently opened [CameraDevice]. */
    private var cameraDevice: CameraDevice? = null

    /** An additional thread for running tasks that shouldn't block the UI. */
    private var backgroundThread: HandlerThread? = null

    /**
     * Handler on backgroundThread; openCamera, the capture session and the repeating request all
     * deliver their callbacks here, so onOpened and the session callbacks run off the UI thread.
     */
    private var handler: Handler? = null

    /**
     * Kept so onOpened can remove the callback it added earlier before adding a new one, which
     * stops callbacks from piling up across reopens.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    /**
     * Thread, handler, manager and the first state are created lazily, so applyConfig works again
     * after destroy.
     */
    override fun applyConfig(newCameraConfig: CameraConfig) {
        if (backgroundThread == null) {
            backgroundThread = HandlerThread("acme-camera2-source").apply { start() }
        }
        if (handler == null) {
            handler = Handler(backgroundThread!!.looper)
        }
        // The first state already holds the new config as currentConfig, so updateRenderView sees
        // no view change on the first call.
        if (cameraState == null) {
            cameraManager = newCameraConfig.context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            cameraState = CameraState(newCameraConfig, "", -1, 0, 0, false)
        }
        // Order matters: configureRenderSize reads the cameraId that selectCamera stores, and
        // openCamera acts on the needUpdateCamera flag the earlier steps raise.
        selectCamera(newCameraConfig)
        configureRenderSize(newCameraConfig)
        updateRenderView(newCameraConfig)
        openCamera(newCameraConfig)
        // currentConfig is replaced only after the steps, because selectCamera and
        // updateRenderView compare the new config against the previous one.
        cameraState = cameraState?.copy(currentConfig = newCameraConfig)
    }

    /**
     * The camera is released while the handler still exists, then the thread's looper is quit and
     * all state dropped; a later applyConfig builds everything again.
     */
    override fun destroy() {
        releaseCamera()
        handler = null
        backgroundThread?.quitSafely()
        backgroundThread = null
        cameraState = null
        cameraManager = null
    }

    /**
     * Only the device is closed here; cameraOpening is cleared so the next applyConfig with isOpen
     * set opens the camera again.
     */
    override fun onDisconnected(camera: CameraDevice) {
        camera.close()
        cameraDevice = null
        cameraState = cameraState?.copy(cameraOpening = false)
    }

    override fun onError(camera: CameraDevice, error: Int) {
        camera.close()
        cameraDevice = null
        cameraState = cameraState?.copy(cameraOpening = false)
    }

    /**
     * Stores the device first so the surface callbacks below, which read the field when they fire,
     * start the preview on it; if the camera was released in between, the field is null and
     * nothing starts.
     */
    override fun onOpened(camera: CameraDevice) {
        cameraDevice = camera
        val state = cameraState ?: return
        val view = state.currentConfig.view ?: return

        when {
            // A TextureView without its SurfaceTexture cannot yet give a Surface, so the preview
            // waits until the texture becomes available.
            view is TextureView && view.surfaceTexture == null -> {
                view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                        cameraDevice?.let(::startPreviewFor)
                    }

                    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                        // No-op
                    }

                    // Returning true lets the view release the SurfaceTexture itself.
                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                        // No-op
                    }
                }
            }

            // The same wait for a SurfaceView whose surface is not valid yet; the old callback is
            // removed first so only one stays registered.
            view is SurfaceView && !view.holder.surface.isValid -> {
                surfaceCallback?.let(view.holder::removeCallback)
                surfaceCallback = object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        cameraDevice?.let(::startPreviewFor)
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                        // No-op
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        // No-op
                    }
                }.also(view.holder::addCallback)
            }

            else -> {
                startPreviewFor(camera)
            }
        }
    }

    /**
     * Skips the scan when a camera is already chosen and the facing is unchanged. Otherwise it
     * walks cameraIdList and keeps the first id whose LENS_FACING matches, with
     * return@forEachIndexed skipping later entries. needUpdateCamera is raised only when the id
     * differs or it was already raised.
     */
    private fun selectCamera(config: CameraConfig) {
        val state = cameraState!!
        if (state.cameraIndex >= 0
            && state.currentConfig.facing == config.facing
        ) {
            return
        }
        var cameraIndex = -1
        cameraManager!!.cameraIdList.forEachIndexed { index, id ->
            if (cameraIndex >= 0) return@forEachIndexed
            val facing = cameraManager!!.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING)
            if (facing == config.facing.camera2Facing) {
                cameraIndex = index
            }
        }

        val cameraId = cameraManager!!.cameraIdList[cameraIndex]
        val currentState = cameraState!!
        val needUpdate = currentState.needUpdateCamera || currentState.cameraId != cameraId

        this.cameraState = currentState.copy(
            cameraId = cameraId,
            cameraIndex = cameraIndex,
            needUpdateCamera = needUpdate,
        )
    }

    /**
     * Configures the camera render target size to match the requested preview size.
     */
    private fun configureRenderSize(config: CameraConfig) {
        val state = cameraState!!
        // Skips only when the stored size equals the requested size exactly; when SizeSelector
        // picked a different supported size, this check fails next time and the size is chosen
        // again.
        if (state.cameraWidth == config.width && state.cameraHeight == config.height) {
            return
        }
        // Reads the id stored by selectCamera, so this must run after it.
        val cameraCharacteristics = cameraManager!!.getCameraCharacteristics(cameraState!!.cameraId)
        val streamConfigMap = cameraCharacteristics.get(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )!!
        val supportSizes = streamConfigMap.getOutputSizes(SurfaceTexture::class.java)
        val requestedSize = SizeSelector.selectSize(supportSizes, config.width, config.height)

        // 根据支持的预览大小调整渲染视图大小
        when(val view = config.view) {
            is SurfaceView -> view.holder.setFixedSize(requestedSize.width, requestedSize.height)
            is TextureView -> view.surfaceTexture?.setDefaultBufferSize(requestedSize.width, requestedSize.height)
            else -> throw IllegalArgumentException("Unsupported render view type")
        }
        // A TextureView without a texture is not sized above; configureTextureTransform sets its
        // buffer size from the stored width and height when the preview starts. A size change
        // raises needUpdateCamera so the camera is reopened with the new size.
        val currentState = cameraState!!
        val needUpdate = currentState.needUpdateCamera
                || currentState.cameraWidth != requestedSize.width
                || currentState.cameraHeight != requestedSize.height
        cameraState = currentState.copy(
            needUpdateCamera = needUpdate,
            cameraWidth = requestedSize.width,
            cameraHeight = requestedSize.height,
        )
    }

    /**
     * Any view object different from the previous config's forces a reopen, so the preview targets
     * the new surface.
     */
    private fun updateRenderView(config: CameraConfig) {
        val currentState = cameraState!!
        if (currentState.currentConfig.view == config.view) return
        cameraState = currentState.copy(
            needUpdateCamera = true,
        )
    }

    /**
     * Acts when a step raised needUpdateCamera or the requested open state differs from
     * cameraOpening. An open camera is released first, then reopened only if isOpen is set and a
     * camera index was found.
     */
    private fun openCamera(config: CameraConfig) {
        val currentState = cameraState!!
        if (currentState.needUpdateCamera || currentState.cameraOpening != config.isOpen) {
            if (currentState.cameraOpening) releaseCamera()
            if (config.isOpen && currentState.cameraIndex >= 0) {
                // A missing CAMERA permission reaches the caller of applyConfig as a
                // SecurityException before any open is attempted.
                val result = ContextCompat.checkSelfPermission(config.context, Manifest.permission.CAMERA)
                if (result != PackageManager.PERMISSION_GRANTED) {
                    throw SecurityException("Camera permission is not granted")
                }
                // openCamera only starts the request: cameraOpening is set once the call is
                // accepted, and the device arrives later in onOpened. If the call throws,
                // releaseCamera resets the state.
                runCatching {
                    cameraManager!!.openCamera(cameraState!!.cameraId, this@Camera2Source, handler)
                }.onSuccess {
                    cameraState = cameraState?.copy(
                        cameraOpening = true,
                    )
                }.onFailure { releaseCamera() }
            }
            // The flag is cleared even when the camera stays closed, so a later config must raise
            // it again to force a reopen.
            cameraState = cameraState?.copy(
                needUpdateCamera = false
            )
        }
    }

    /**
     * Builds a preview request with auto control, continuous-video autofocus and the chosen FPS
     * range, then creates a session on that one surface; the repeating request starts in
     * onConfigured. Any exception while building either one releases the camera.
     */
    private fun startPreviewFor(device: CameraDevice) {
        val config = cameraState!!.currentConfig
        // For a TextureView, configureTextureTransform also applies the display matrix and buffer
        // size before the texture is wrapped in a Surface.
        val surface = when (val view = config.view) {
            is SurfaceView -> view.holder.surface
            is TextureView -> Surface(configureTextureTransform(view, device))
            else -> throw IllegalArgumentException("Unsupported render view type")
        }

        runCatching {
            val previewRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                .apply {
                    addTarget(surface)
                    set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
                    set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO)
                    set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, selectFpsRange(device))
                }

            device.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    // The session is stored before setRepeatingRequest so that releaseCamera can
                    // stop it if starting the repeat fails.
                    this@Camera2Source.captureSession = session
                    runCatching {
                        session.setRepeatingRequest(previewRequestBuilder.build(), null, handler)
                    }.onFailure {
                        it.printStackTrace()
                        releaseCamera()
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    runCatching { session.stopRepeating() }
                    this@Camera2Source.captureSession = null
                }
            }, handler)
        }.onFailure {
            it.printStackTrace()
            releaseCamera()
        }
    }

    /**
     * Takes the last entry of the camera's advertised AE target ranges and falls back to a fixed
     * 30 to 30 range when the manager is gone or the list is missing or empty.
     */
    @Throws(CameraAccessException::class)
    private fun selectFpsRange(device: CameraDevice): Range<Int> {
        return cameraManager?.getCameraCharacteristics(device.id)
            ?.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)
            ?.lastOrNull()
            ?: Range(30, 30)
    }

    /**
     * Fits the preview into the TextureView. The display rotation and the relative sensor rotation
     * decide whether width and height swap, then a scale about the view center and a rotation by
     * the negative display rotation become the view's transform. Returns the view's SurfaceTexture
     * after setting its buffer size, or null if the texture is not there.
     */
    private fun configureTextureTransform(textureView: TextureView, cameraDevice: CameraDevice): SurfaceTexture? {
        val rotationDegrees = when (
            (cameraState!!.currentConfig.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .defaultDisplay.rotation
        ) {
            // Maps the Surface rotation constants to degrees; any other value counts as 0.
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }

        val viewSize = Size(textureView.width, textureView.height)
        val previewSize = Size(
            cameraState!!.cameraWidth,
            cameraState!!.cameraHeight
        )

        val cameraCharacteristics = this.cameraManager!!.getCameraCharacteristics(cameraDevice.id)
        val sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0

        // The preview is turned by a quarter relative to the display
        val swappedDimensions = getRelativeRotation(cameraCharacteristics, rotationDegrees) % 180 != 0

        // Example: a back camera with sensor 90 at display rotation 0 gives relative rotation 90,
        // so swappedDimensions is true and a 1920x1080 preview becomes 1080 wide by 1920 high.
        // With sensor 0 the choice is inverted.
        val rotatedPreviewWidth: Int
        val rotatedPreviewHeight: Int
        if (sensorOrientation == 0) {
            rotatedPreviewWidth = if (swappedDimensions) previewSize.width else previewSize.height
            rotatedPreviewHeight = if (swappedDimensions) previewSize.height else previewSize.width
        } else {
            rotatedPreviewWidth = if (swappedDimensions) previewSize.height else previewSize.width
            rotatedPreviewHeight = if (swappedDimensions) previewSize.width else previewSize.height
        }

        val viewWidth = viewSize.width.toFloat()
        val viewHeight = viewSize.height.toFloat()

        // Calculate scale to fill the view while maintaining the aspect ratio
        val scaleX = viewWidth / rotatedPreviewWidth
        val scaleY = viewHeight / rotatedPreviewHeight
        // Taking the larger factor fills the view and crops the overflow. Example: a 1080x2340
        // view and a 1080x1920 rotated preview give scaleX 1 and scaleY 1.21875, so scale is
        // 1.21875.
        val scale = maxOf(scaleX, scaleY)

        val centerX = viewWidth / 2f
        val centerY = viewHeight / 2f

        val matrix = Matrix()
        // Continuing the example, x is scaled by 1 / 1 * 1.21875 = 1.21875 and y by 1 / 1.21875 *
        // 1.21875 = 1 about the center.
        if (swappedDimensions) {
            matrix.setScale(
                1f / scaleX * scale,
                1f / scaleY * scale,
                centerX,
                centerY,
            )
        } else {
            // Without a swap, the axis factors also fold in the view's aspect ratio, viewHeight /
            // viewWidth for x and its inverse for y.
            matrix.setScale(
                viewHeight / viewWidth / scaleY * scale,
                viewWidth / viewHeight / scaleX * scale,
                centerX,
                centerY,
            )
        }
        matrix.postRotate(-rotationDegrees.toFloat(), centerX, centerY) // Apply the rotation if needed
        textureView.setTransform(matrix)

        // Set the default buffer size to the camera preview size
        val surfaceTexture = textureView.surfaceTexture
        // Applied even when configureRenderSize already sized the texture, so a texture that
        // appeared later still gets the chosen preview size.
        surfaceTexture?.setDefaultBufferSize(previewSize.width, previewSize.height)
        return surfaceTexture
    }

    /**
     * Sensor orientation minus the display rotation for front lenses and plus it for others, kept
     * in 0..359 by adding 360 before the modulo. Example: back sensor 90 at display 90 gives (90 +
     * 90 + 360) % 360 = 180; front sensor 270 at display 90 gives (270 - 90 + 360) % 360 = 180.
     */
    private fun getRelativeRotation(cameraCharacteristics: CameraCharacteristics, surfaceRotation: Int) = (
        (cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0) -
                (when (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)) {
                    CameraMetadata.LENS_FACING_FRONT -> 1
                    else -> -1
                } * surfaceRotation) + 360
        ) % 360

    /**
     * Stops the repeating request before closing the device and ignores errors from both. It marks
     * the camera as not opening so openCamera opens it again when asked.
     */
    private fun releaseCamera() {
        runCatching { captureSession?.stopRepeating() }
        captureSession = null

        runCatching { cameraDevice?.close() }
        cameraDevice = null
        cameraState = cameraState?.copy(
            cameraOpening = false,
        )
    }
}
