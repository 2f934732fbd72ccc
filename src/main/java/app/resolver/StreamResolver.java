/*
 * Looks up the StreamParamListener for a stream id; implementations supply the lookup.
 */
package app.resolver;

import stream.StreamParamListener;

public interface StreamResolver {
    StreamParamListener resolveStream(String streamId);

}
