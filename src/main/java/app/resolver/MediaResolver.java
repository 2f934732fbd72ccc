/*
 * Looks up the MessageListener for a stream id; implementations supply the lookup.
 */
package app.resolver;

import stream.MessageListener;

public interface MediaResolver {
    MessageListener resolveMedia(String streamId);
}
