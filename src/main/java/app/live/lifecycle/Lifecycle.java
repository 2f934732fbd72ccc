/*
 * Declares a two-method start and stop contract for implementing components.
 */
package app.live.lifecycle;

public interface Lifecycle {
    void stop();

    void start();
}
