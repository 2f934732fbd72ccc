/* Stand-in for the Polyv VOD SDK's PolyvPlayErrorReason (SDK not served): the annotation on the error code that the play-error listener gets. */
package com.easefun.polyvsdk.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PolyvPlayErrorReason {
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayErrorReason {
    }
}
