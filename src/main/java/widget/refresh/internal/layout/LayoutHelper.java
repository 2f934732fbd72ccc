/*
 * Empty final class with no members, so it offers nothing to call.
 */
package widget.refresh.internal.layout;

public final class LayoutHelper {
}
