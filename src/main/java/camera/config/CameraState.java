/*
 * Immutable snapshot of seven camera fields, with Kotlin data-class plumbing: positional
 * componentN accessors, copy and a mask-driven copy$default, and equals, hashCode and toString
 * over every field. Every field is final, so a change means building a new state through copy. The
 * mask constructor and copy$default read single bits of an int to decide which arguments to
 * ignore.
 */
package camera.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraState {
    /**
     * equals compares this through Intrinsics.areEqual, so equality of two states depends on
     * CameraConfig's own equals.
     */
    @NotNull
    public final CameraConfig cameraConfig;
    /**
     * Camera ID
     */
    @NotNull
    public final String cameraId;
    /**
     * Camera index
     */
    public final int cameraIndex;
    /**
     * Camera width
     */
    public final int cameraWidth;
    /**
     * Camera height
     */
    public final int cameraHeight;
    /**
     * Whether the camera is opening
     */
    public final boolean cameraOpening;
    /**
     * Whether update camera is needed
     */
    public final boolean needUpdateCamera;

    public CameraState(@NotNull CameraConfig cameraConfig, @NotNull String cameraId, int cameraIndex, int cameraWidth, int cameraHeight, boolean cameraOpening, boolean needUpdateCamera) {
        this.cameraConfig = cameraConfig;
        this.cameraId = cameraId;
        this.cameraIndex = cameraIndex;
        this.cameraWidth = cameraWidth;
        this.cameraHeight = cameraHeight;
        this.cameraOpening = cameraOpening;
        this.needUpdateCamera = needUpdateCamera;
    }

    @NotNull
    public final CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public final int getCameraHeight() {
        return cameraHeight;
    }

    @NotNull
    public final String getCameraId() {
        return cameraId;
    }

    public final int getCameraIndex() {
        return cameraIndex;
    }

    public final boolean getCameraOpening() {
        return cameraOpening;
    }

    public final int getCameraWidth() {
        return cameraWidth;
    }

    public final boolean getNeedUpdateCamera() {
        return needUpdateCamera;
    }

    /**
     * Only bit 64 of mask is read: when set, needUpdateCamera is forced to false whatever was
     * passed, so mask 64 with true still yields false. Other bits and the marker change nothing.
     */
    public CameraState(CameraConfig cameraConfig, String cameraId, int cameraIndex, int cameraWidth, int cameraHeight, boolean cameraOpening, boolean needUpdateCamera, int mask, DefaultConstructorMarker marker) {
        this(cameraConfig, cameraId, cameraIndex, cameraWidth, cameraHeight, cameraOpening, (mask & 64) != 0 ? false : needUpdateCamera);
    }

    /**
     * Each mask bit, from 1 for cameraConfig up to 64 for needUpdateCamera in constructor order,
     * keeps the existing field instead of the passed argument. Mask 125 (every bit but 2) keeps
     * everything except cameraId; mask 0 uses every argument. The trailing Object is ignored.
     */
    public static CameraState copy$default(CameraState cameraState, CameraConfig cameraConfig, String cameraId, int cameraIndex, int cameraWidth, int cameraHeight, boolean cameraOpening, boolean needUpdateCamera, int mask, Object unused) {
        return cameraState.copy((mask & 1) != 0 ? cameraState.cameraConfig : cameraConfig, (mask & 2) != 0 ? cameraState.cameraId : cameraId, (mask & 4) != 0 ? cameraState.cameraIndex : cameraIndex, (mask & 8) != 0 ? cameraState.cameraWidth : cameraWidth, (mask & 16) != 0 ? cameraState.cameraHeight : cameraHeight, (mask & 32) != 0 ? cameraState.cameraOpening : cameraOpening, (mask & 64) != 0 ? cameraState.needUpdateCamera : needUpdateCamera);
    }

    /**
     * component1 through component7 return the fields in constructor order, for positional
     * destructuring.
     */
    @NotNull
    public final CameraConfig component1() {
        return cameraConfig;
    }

    @NotNull
    public final String component2() {
        return cameraId;
    }

    public final int component3() {
        return cameraIndex;
    }

    public final int component4() {
        return cameraWidth;
    }

    public final int component5() {
        return cameraHeight;
    }

    public final boolean component6() {
        return cameraOpening;
    }

    public final boolean component7() {
        return needUpdateCamera;
    }

    /**
     * Always returns a new instance, never this, and does not check the arguments.
     */
    @NotNull
    public final CameraState copy(@NotNull CameraConfig cameraConfig, @NotNull String cameraId, int cameraIndex, int cameraWidth, int cameraHeight, boolean cameraOpening, boolean needUpdateCamera) {
        return new CameraState(cameraConfig, cameraId, cameraIndex, cameraWidth, cameraHeight, cameraOpening, needUpdateCamera);
    }

    /**
     * Identity short-circuits to true; otherwise all seven fields must match, the two object
     * fields through null-safe Intrinsics.areEqual and the primitives by ==.
     */
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof CameraState) {
                CameraState cameraState = (CameraState) other;
                if (Intrinsics.areEqual(cameraConfig, cameraState.cameraConfig) && Intrinsics.areEqual(cameraId, cameraState.cameraId)) {
                    if (cameraIndex == cameraState.cameraIndex) {
                        if (cameraWidth == cameraState.cameraWidth) {
                            if (cameraHeight == cameraState.cameraHeight) {
                                if (cameraOpening == cameraState.cameraOpening) {
                                    if (needUpdateCamera == cameraState.needUpdateCamera) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order with multiplier 31, letting int arithmetic wrap on
     * overflow; null object fields count as 0.
     */
    public int hashCode() {
        CameraConfig cameraConfig = this.cameraConfig;
        int result = (cameraConfig != null ? cameraConfig.hashCode() : 0) * 31;
        String cameraId = this.cameraId;
        int withFields = (((((((result + (cameraId != null ? cameraId.hashCode() : 0)) * 31) + this.cameraIndex) * 31) + this.cameraWidth) * 31) + this.cameraHeight) * 31;
        // Booleans contribute 1 or 0, and the reassignment below leaves opening unchanged, so
        // flipping only cameraOpening shifts the hash by 31.
        int opening = this.cameraOpening ? 1 : 0;
        // Starts at 1 and drops to 0 when needUpdateCamera is false; as the last term added,
        // flipping only that flag changes the result by exactly 1.
        int needUpdateBit = 1;
        if (opening != 0) {
            opening = 1;
        }
        int withOpening = (withFields + opening) * 31;
        int needUpdate = this.needUpdateCamera ? 1 : 0;
        if (needUpdate == 0) {
            needUpdateBit = needUpdate;
        }
        return withOpening + needUpdateBit;
    }

    @NotNull
    public String toString() {
        return "CameraState(cameraConfig=" + this.cameraConfig + ", cameraId=" + this.cameraId + ", cameraIndex=" + this.cameraIndex + ", cameraWidth=" + this.cameraWidth + ", cameraHeight=" + this.cameraHeight + ", cameraOpening=" + this.cameraOpening + ", needUpdateCamera=" + this.needUpdateCamera + ")";
    }
}
