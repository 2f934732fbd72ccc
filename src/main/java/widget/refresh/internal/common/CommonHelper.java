/*
 * Empty final class with no members, so it offers nothing to call.
 */
package widget.refresh.internal.common;

public final class CommonHelper {
}
