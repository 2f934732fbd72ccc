/*
 * MediaPlayer that switches output with the proximity sensor. A reading at the sensor's maximum
 * range turns the speakerphone on in normal mode; any nearer reading turns it off and selects
 * in-call mode. The sensor listener is registered after prepare. It is unregistered on completion,
 * stop, reset and release, so routing only follows the sensor between those points.
 */
package com.norvatec.college.utils.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.file.LogUtils;

import java.io.IOException;

public class SensorMediaPlayer extends MediaPlayer implements SensorEventListener {
    private final AudioManager audioManager;
    private  SensorManager mSensorManager;
    private  final Sensor mSensor;
    public SensorMediaPlayer(Context context){
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // Installs the wrapping completion listener even with no client listener, so the sensor is
        // unregistered when playback completes.
        setOnCompletionListener(null);
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        // Every call replaces the wrapper; the client's listener, if any, runs after the sensor is
        // unregistered.
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mSensorManager.unregisterListener(SensorMediaPlayer.this);
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
    }

    @Override
    public void reset() {
        mSensorManager.unregisterListener(this);
        super.reset();
    }

    @Override
    public void release() {
        mSensorManager.unregisterListener(this);
        super.release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float distance = event.values[0];
        try {
            // Only a reading exactly equal to the maximum range counts as far; any smaller value,
            // such as 0, selects the earpiece.
            if (distance == mSensor.getMaximumRange()) {
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } else {
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }catch(SecurityException e){
            LogUtils.e(e.getMessage(),e);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * registers the proximity listener after preparing
     */
    @Override
    public void prepare() throws IOException, IllegalStateException{
        super.prepare();
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * unregisters the proximity listener after stopping
     */
    @Override
    public void stop() throws IllegalStateException {
        super.stop();
        mSensorManager.unregisterListener(this);
    }
}
