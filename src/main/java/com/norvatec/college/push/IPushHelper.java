/*
 * Declares the push-service operations: debug logging, alias binding and unbinding, and starting
 * or stopping registration.
 */
package com.norvatec.college.push;

public interface IPushHelper {
    void debug(boolean debug);

    void setAlias(String mAlias);

    void cancelAlias(String alias);

    void startPush();

    void stopPush();
}
