/* Stand-in for RongCloud IMLib's conversation (io.rong.imlib.model.Conversation; the SDK is served nowhere): its types. */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE, GROUP
    }
}
