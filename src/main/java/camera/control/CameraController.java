/*
 * Keeps one shared CameraConfig in a static field and, after each change, hands it to the
 * AnyCamera singleton through updateConfig. applyConfig must run first: every other setter builds
 * a modified copy of the stored config via copy$default and throws IllegalArgumentException while
 * it is null. release destroys the camera and clears config, so the setters fail until applyConfig
 * is called again.
 */
package camera.control;

import android.view.View;

import camera.config.CameraConfig;
import sdk.media.capture.video.camera.control.device.AnyCamera;

import net.polyv.media.source.video.camera.vo.CameraFacing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraController {
    public static final CameraController INSTANCE = new CameraController();

    public static CameraConfig config;

    public void applyConfig(@NotNull CameraConfig cameraConfig) {
        config = cameraConfig;
        AnyCamera.Companion.getInstance().updateConfig(config);
    }

    /**
     * Differs from reopenCamera only in passing false instead of true as the boolean argument,
     * with the same mask 31.
     */
    public void restartCamera() {
        config = CameraConfig.copy$default(requireConfig(), null, 0, 0, null, null, false, 31, null);
        AnyCamera.Companion.getInstance().updateConfig(config);
    }

    public void reopenCamera() {
        config = CameraConfig.copy$default(requireConfig(), null, 0, 0, null, null, true, 31, null);
        AnyCamera.Companion.getInstance().updateConfig(config);
    }

    public void setPreviewSize(int width, int height) {
        config = CameraConfig.copy$default(requireConfig(), null, width, height, null, null, false, 57, null);
        AnyCamera.Companion.getInstance().updateConfig(config);
    }

    public void setFacing(@NotNull CameraFacing facing) {
        config = CameraConfig.copy$default(requireConfig(), null, 0, 0, facing, null, false, 55, null);
        AnyCamera.Companion.getInstance().updateConfig(config);
    }

    public void setPreviewView(@Nullable View preview) {
        config = CameraConfig.copy$default(requireConfig(), null, 0, 0, null, preview, false, 47, null);
        AnyCamera.Companion.getInstance().updateConfig(config);
    }

    public void release() {
        AnyCamera.Companion.getInstance().destroy();
        config = null;
    }

    /**
     * Guards every copy-based setter; when it throws, nothing is sent to AnyCamera and config
     * stays null.
     */
    private CameraConfig requireConfig() {
        if (config == null) {
            throw new IllegalArgumentException("Call setup() first".toString());
        }
        return config;
    }
}
