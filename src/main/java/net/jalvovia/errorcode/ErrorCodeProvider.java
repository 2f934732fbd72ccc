/*
 * Supplies the numeric codes a server uses for success and for each error state, plus a list of
 * codes to ignore.
 */
package net.jalvovia.errorcode;

import java.util.List;

/**
 * 接口错误码约定:成功码与各类状态码。
 */
public interface ErrorCodeProvider {
    int getSuccessCode();

    int getTokenExpiredCode();

    int getLoginRequiredCode();

    int getForbiddenCode();

    int getNetworkErrorCode();

    int getRetryCode();

    int getServerBusyCode();

    List<Integer> getIgnoredCodes();
}
