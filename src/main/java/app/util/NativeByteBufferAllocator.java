/*
 * Provides the RtcNativeOperation buffer hooks by passing allocation and freeing through to
 * JniCommon's native calls. A single instance is created lazily and shared.
 */
package app.util;

import java.nio.ByteBuffer;

import org.wrtca.customize.RtcNativeOperation;
import org.wrtca.jni.JniCommon;

public class NativeByteBufferAllocator implements RtcNativeOperation {

    public static NativeByteBufferAllocator instance;

    public static NativeByteBufferAllocator getInstance() {
        if (null == instance) {
            synchronized (NativeByteBufferAllocator.class) {
                // The second check, made inside the lock, stops two threads that both saw null
                // from each creating an instance.
                if (null == instance) {
                    instance = new NativeByteBufferAllocator();
                }
            }
        }
        return instance;
    }

    public NativeByteBufferAllocator() {

    }

    @Override
    public ByteBuffer createNativeByteBuffer(int capacity) {
        return JniCommon.nativeAllocateByteBuffer(capacity);
    }

    @Override
    public void releaseNativeByteBuffer(ByteBuffer buffer) {
        // A null buffer is ignored instead of being passed to the native free call.
        if (null != buffer) {
            JniCommon.nativeFreeByteBuffer(buffer);
        }
    }
}
