/*
 * Records microphone audio to an AMR narrow-band file and reports progress through abstract hooks
 * that a subclass implements. A CountDownTimer built in the constructor ticks every 500 ms with
 * elapsed time and amplitude, and its onFinish stops and releases the recorder and hands over the
 * file and length. start names the output file when none is set, then configures and starts a new
 * MediaRecorder. stop cancels the timer and runs the same finish path by hand, because the timer's
 * length is effectively unbounded.
 */
package com.norvatec.college.utils.voice;

import android.media.MediaRecorder;
import android.os.CountDownTimer;

import com.norvatec.college.App;

import java.io.File;

public abstract class VoiceRecorder {
    private CountDownTimer countDownTimer;
    private MediaRecorder recorder;

    private File mVoiceFile;
    private long startTime;
    private long voiceLength;
    private int countDownInterval = 500;
    private int maxRecordTime = Integer.MAX_VALUE;

    private static final String PRE = "voice_";
    private static final String EXTENSION = ".amr";

    public VoiceRecorder() {
        reset();
    }

    public void setVoiceFile(File f) {
        mVoiceFile = f;
    }

    private void reset() {
        countDownTimer = new CountDownTimer(maxRecordTime, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                int v = recorder.getMaxAmplitude();
                // Elapsed time is total minus remaining; for example, a remaining time of
                // MAX_VALUE minus 1500 gives 1500 ms.
                VoiceRecorder.this.onTick(maxRecordTime - millisUntilFinished, v);
            }

            @Override
            public void onFinish() {

                // Length is measured from the moment recorder.start returned.
                voiceLength = System.currentTimeMillis() - startTime;

                // With no recorder, because it failed or was never started, onFinish is still
                // reported, using whatever length was computed.
                if (null != recorder) {
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        // stop called too soon after start; no valid data was recorded
                    } finally {
                        recorder.release();
                        recorder = null;
                    }
                }

                VoiceRecorder.this.onFinish(mVoiceFile, voiceLength);
            }
        };
    }

    public void start() {
        countDownTimer.start();

        if (null == mVoiceFile) {
            // For example, "voice_" plus the current milliseconds plus ".amr"; a file set earlier
            // is reused and overwritten.
            String fileName = PRE + String.valueOf(System.currentTimeMillis()) + EXTENSION;
            mVoiceFile = new File(App.getVoiceFolder(), fileName);
        }

        // A recorder left over from an earlier start is released before a new one is built.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(64);
        recorder.setOutputFile(mVoiceFile.getAbsolutePath());

        try {
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
            onStart();
        } catch (Exception e) {
            // On failure, the timer is cancelled so no ticks reach the released recorder, and the
            // error goes to onError.
            countDownTimer.cancel();
            recorder.release();
            recorder = null;
            onError(e);
        }
    }

    public void stop() {
        countDownTimer.cancel();
        // Calling onFinish directly delivers the result at once instead of waiting for the timer.
        countDownTimer.onFinish();
    }

    public abstract void onStart();

    public abstract void onError(Throwable throwable);

    public abstract void onFinish(File voice, long totalLength);

    public abstract void onTick(long duration, long maxAmplitude);

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (null != recorder) {
            recorder.release();
        }
    }

    public File getVoiceFile() {
        return mVoiceFile;
    }

    public long getVoiceLength() {
        return voiceLength;
    }

    public boolean hasRecord() {
        // A file counts as recorded only once onFinish has set a positive length.
        return mVoiceFile != null && voiceLength > 0;
    }

    public void setNoRecord() {
        // Clearing the file makes the next start create a new timestamped name.
        mVoiceFile = null;
        voiceLength = 0;
    }

}
