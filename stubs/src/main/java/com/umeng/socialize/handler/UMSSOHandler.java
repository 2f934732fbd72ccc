/* Stand-in for Umeng share's UMSSOHandler (share SDK not served): a platform's sign-in handler, as UMShareAPI.getHandler gives it. */
package com.umeng.socialize.handler;

public class UMSSOHandler {
}
