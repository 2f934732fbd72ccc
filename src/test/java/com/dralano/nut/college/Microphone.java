/*
 * Makes MediaRecorder leave a file behind when it stops. start notes the uptime clock; stop writes
 * an AMR header and then one fill byte per whole 20 ms recorded, to the shadow's output path.
 */
package com.dralano.nut.college;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 宿主与测试里设备的麦克风经 MediaRecorder 录音(robolectric.properties 里登记):设备上录音写进输出文件,Robolectric 的
 * ShadowMediaRecorder 只记状态、不写文件。这里像安静房间里录下的 AMR:停止时写文件头,再按录了多久(时钟)每 20 毫秒
 * 一帧静音(NO_DATA 帧)。
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        // Counts whole 20 ms frames since start: 1000 ms gives 50 bytes, while under 20 ms gives
        // none and leaves only the header.
        byte[] frames = new byte[(int) ((SystemClock.uptimeMillis() - started) / 20)];
        Arrays.fill(frames, (byte) 0x7C);
        try (OutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            out.write(frames);
        } catch (IOException e) {
            // Write failures surface as an unchecked exception to whoever called stop.
            throw new IllegalStateException(e);
        }
    }
}
