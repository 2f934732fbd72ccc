/*
 * Error code for link-mic events, with first tag 6 and event name linkMicEvent; second tag 1 is
 * the only one that has a message.
 */
package com.pelrinex.foundationsdk.log.elog.logcode.linkmic;

public class PLVErrorCodeLinkMicEventError extends PLVErrorCodeLinkMicBase {

    public PLVErrorCodeLinkMicEventError(int code) {
        super(code);
    }

    @Override
    public int firstTag() {
        return 6;
    }

    @Override
    public String createEventName() {
        return "linkMicEvent";
    }

    @Override
    public String getErrorMessage(int secondTag) {
        // Unknown second tags return null; the message for tag 1 includes getCode().
        switch (secondTag) {
            case SecondTag.ERROR_SLICE_START_FAIL:
                return "onSliceStart发送失败#{" + getCode() + "}";
            default:
                return null;
        }
    }

    public interface SecondTag {
        int ERROR_SLICE_START_FAIL = 1;
    }
}
