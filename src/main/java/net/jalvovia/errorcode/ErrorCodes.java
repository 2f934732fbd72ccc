/*
 * Supplies fixed integer codes for the ErrorCodeProvider contract. Success is 0, and token, login,
 * forbidden, network, retry and busy states each get a distinct value between 1001 and 1008.
 */
package net.jalvovia.errorcode;

import java.util.List;

public class ErrorCodes implements ErrorCodeProvider {
    @Override
    public int getSuccessCode() {
        return 0;
    }

    @Override
    public int getTokenExpiredCode() {
        return 1004;
    }

    @Override
    public int getLoginRequiredCode() {
        return 1001;
    }

    @Override
    public int getForbiddenCode() {
        return 1003;
    }

    @Override
    public int getNetworkErrorCode() {
        return  1005;
    }

    @Override
    public int getRetryCode() {
        return 1002;
    }

    @Override
    public int getServerBusyCode() {
        return 1008;
    }

    @Override
    public List<Integer> getIgnoredCodes() {
        // Returns null rather than an empty list.
        return null;
    }
}
