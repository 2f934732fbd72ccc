/*
 * Declares a camera controller contract and lazily builds one shared instance on the first
 * getController call: Camera2Source from Lollipop upward, LegacyCameraController on older devices.
 */
package app.camera.camera2

import android.os.Build
import camera.config.CameraConfig

interface CameraController {
    fun configure(config: CameraConfig)
    fun destroy()

    companion object {
        private val controllerLazy = lazy<CameraController> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //use camera2 api
                Camera2Source()
            } else {
                //use camera1 api
                LegacyCameraController()
            }
        }

        fun getController(): CameraController = controllerLazy.value
    }
}
