/*
 * Declares an empty final class with no members or behavior.
 */
package camera;

public final class CameraModule {
}
