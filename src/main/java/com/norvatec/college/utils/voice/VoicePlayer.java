/*
 * Plays one voice clip at a time for a chat screen. prepare stores the source, either an
 * IMMessage's content or a string, and stops any clip already set; start then turns that source
 * into a local file and gives it to the media player. A source starting with http, file or / is
 * treated as a path or URL, and any other source is decoded as Base64 into the voice folder. Files
 * already on disk play at once, while others are downloaded on an io thread and played on the main
 * thread. Progress goes to VoicePlayCallback from a repeating timer, start and end go to
 * OnPlayingListener, and the current source sits in a static field that every instance shares.
 */
package com.norvatec.college.utils.voice;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Base64;

import com.norvatec.college.App;
import com.norvatec.college.data.bean.IMMessage;
import com.norvatec.college.utils.DownloadUtils;
import app.file.LogUtils;
import com.norvatec.college.utils.Md5Util;
import com.norvatec.college.utils.StringUtil;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoicePlayer {
    /**
     * The timer ticks every 50 ms, and its length is Integer.MAX_VALUE ms, so it runs as an
     * open-ended ticker until completion, stop or release cancels it.
     */
    private int countDownInterval = 50;
    private int maxRecordTime = Integer.MAX_VALUE;
    private CountDownTimer countDownTimer;

    /**
     * The message now playing; it is null when the clip was set through prepare(String).
     */
    private IMMessage mCurentMessage;
    VoicePlayCallback callback;
    private OnPlayingListener listener;

    /**
     * start, onDownLoadSuccess and onDownLoadProgress have empty bodies, so a subclass only has to
     * implement the three abstract methods.
     */
    public abstract static class VoicePlayCallback {
        public void start() {
        }

        /**
         * 语音开始播放
         *
         * @param duration
         */
        public abstract void onVoiceStart(long duration);

        /**
         * 正在播放
         *
         * @param position
         */
        public abstract void onVoicePlaying(long position);

        /**
         * 语音停止播放
         *
         * @param isCompleted
         */
        public abstract void onVoiceStop(boolean isCompleted);

        /**
         * Receives the local path that is about to be played, whether it already existed or was
         * just downloaded or decoded.
         */
        public void onDownLoadSuccess(String file) {

        }

        public void onDownLoadProgress(long cur, long total) {

        }
    }

    public void setCallback(VoicePlayCallback callback) {
        this.callback = callback;
    }

    private String voiceFolder = App.getVoiceFolder();

    /**
     * Holds the pending download or decode; each new load, stop and release clears it, so a late
     * result from an earlier clip is disposed rather than played.
     */
    private CompositeDisposable mCompositeSubscription = new CompositeDisposable();

    private final SensorMediaPlayer mMediaPlayer;

    public VoicePlayer(Context context) {
        mMediaPlayer = new SensorMediaPlayer(context);
    }

    /**
     * 网络文件下载到本地后播放，本地文件直接读取
     *
     * @param url
     */
    private void download(final String url) {
        mCompositeSubscription.clear();

        //本地路径
        if (url.startsWith("/") && new File(url).exists()) {
            if (null != callback) {
                callback.onDownLoadSuccess(url);
            }
            player(url);
            return;
        }

        //file
        if (url.startsWith("file")) {
            // A file URI becomes its path; if that file is missing, the code falls through to the
            // cache lookup by name below.
            String path = Uri.parse(url).getPath();
            if (new File(path).exists()) {
                if (null != callback) {
                    callback.onDownLoadSuccess(path);
                }
                player(path);
                return;
            }
        }

        // An empty name, or a URL with no slash, means there is no cache name, and the method
        // returns without playing or calling back.
        String fileName = getFileName(url);
        //对应的文件名不存在
        if (StringUtil.isEmpty(fileName)) {
            return;
        }
        // The cached copy lives in the voice folder under the URL's last segment, so a later
        // request for the same URL is served from disk.
        final String filePath = voiceFolder + fileName;
        //本地已存在
        if (new File(filePath).exists()) {
            if (null != callback) {
                callback.onDownLoadSuccess(filePath);
            }
            player(filePath);
            return;
        }
        //本地不存在则下载文件

        Disposable disposable = RxUtils.<String>create(emitter -> DownloadUtils.downLoadFile(url, new File(filePath), new DownloadUtils.ReqCallBack() {
            @Override
            public void failedCallBack(String message, Throwable throwable) {
                emitter.onError(throwable);
            }

            @Override
            public void successCallBack(String s) {
                emitter.onNext(filePath);
                emitter.onComplete();
            }

            @Override
            public void progress(long cur, long total) {
                if (callback != null) {
                    callback.onDownLoadProgress(cur, total);
                }
            }
        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (null != callback) {
                        callback.onDownLoadSuccess(file);
                    }
                    player(file);
                });

        mCompositeSubscription.add(disposable);
    }

    private void decoderBase64File(final String base64Code) {
        // The file is named by the MD5 of the Base64 text, so identical content maps to one file
        // and is decoded only once.
        String fileName = String.format("voice_%s.amr", Md5Util.generate(base64Code));

        mCompositeSubscription.clear();

        final String filePath = voiceFolder + fileName;
        if (new File(filePath).exists()) {
            if (null != callback) {
                callback.onDownLoadSuccess(filePath);
            }
            player(filePath);
            return;
        }

        Disposable disposable = RxUtils.<String>create(emitter -> {
            byte[] buffer = Base64.decode(base64Code, Base64.DEFAULT);

            try {
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    out.write(buffer);
                }

                emitter.onNext(filePath);
                emitter.onComplete();
            } catch (IOException e) {
                LogUtils.e(e.getMessage(), e);
                // A write failure is logged and turned into an RxException with code -400.
                emitter.onError(new RxException(-400, "\u8bed\u97f3\u5b58\u50a8\u5931\u8d25!"));
            }
        }).subscribe(s -> {
            if (null != callback) {
                callback.onDownLoadSuccess(s);
            }
            player(s);
        });

        mCompositeSubscription.add(disposable);
    }

    /**
     * reset comes first because MediaPlayer accepts a new data source only in its idle state;
     * prepare blocks until the file is ready. Any exception along the way is reported as
     * onVoiceStop(false) plus onVoiceEnd.
     */
    private void player(final String filePath) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            // When a clip finishes naturally, this reports completion with true, stops the ticker
            // and clears the current state.
            mMediaPlayer.setOnCompletionListener(mp -> {
                LogUtils.d(" ==== onVoiceStop");
                if (null != callback) {
                    callback.onVoiceStop(true);
                }
                if (listener != null) {
                    listener.onVoiceEnd(mCurentMessage);
                }
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                mCurentMessage = null;
                // Emptying the source means a later prepare will not call stop on a clip that has
                // already ended.
                mCurrentMusic = "";
            });
            mMediaPlayer.start();
            if (null != callback) {
                callback.onVoiceStart(mMediaPlayer.getDuration());
            }
            if (listener != null) {
                listener.onVoiceStart(mCurentMessage);
            }
            // The ticker starts only after start succeeds, so onVoicePlaying reports real
            // positions.
            timer();
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
            if (null != callback) {
                callback.onVoiceStop(false);
            }
            if (listener != null) {
                listener.onVoiceEnd(mCurentMessage);
            }
        }
    }

    /**
     * Seeking works only during playback; the long is narrowed to int milliseconds.
     */
    public void seekTo(long millis) {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.seekTo((int) millis);
        }
    }

    public void start() {
        // callback.start fires before any loading, so a UI can show a busy state while a download
        // runs.
        if (mCurrentMusic == null) {
            return;
        }
        if (callback != null) {
            callback.start();
        }
        if (mCurrentMusic.startsWith("http") || mCurrentMusic.startsWith("file") || mCurrentMusic.startsWith("/")) {
            download(mCurrentMusic);
        } else {
            decoderBase64File(mCurrentMusic);
        }
    }

    /**
     * Unlike stop, this silences playback without calling onVoiceStop or onVoiceEnd.
     */
    public void release() {
        mCompositeSubscription.clear();

        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.stop();
            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        mCurrentMusic = "";
        mCurentMessage = null;
    }

    private String getFileName(String url) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }

        int i = url.lastIndexOf("/");
        if (i == -1) {
            return null;
        }

        return url.substring(i, url.length());
    }

    /**
     * The callback, the listener and timer cancellation run only if the player is playing; the
     * pending load and source are always cleared.
     */
    public void stop() {
        mCompositeSubscription.clear();
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.setOnCompletionListener(null);
            mMediaPlayer.stop();
            if (null != callback) {
                callback.onVoiceStop(false);
            }

            if (listener != null) {
                listener.onVoiceEnd(mCurentMessage);
            }

            if (null != countDownTimer) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }

        mCurrentMusic = "";
        mCurentMessage = null;
    }

    private void timer() {
        countDownTimer = new CountDownTimer(maxRecordTime, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != callback) {
                    callback.onVoicePlaying(mMediaPlayer.getCurrentPosition());
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Because mCurrentMusic is static, a source set through another instance also triggers this
     * stop.
     */
    public void prepare(IMMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCurrentMusic)) {
            stop();
        }
        mCurrentMusic = imMessage.getContent();
        this.mCurentMessage = imMessage;

    }

    public void prepare(String url) {

        if (!TextUtils.isEmpty(mCurrentMusic)) {
            stop();
        }
        mCurrentMusic = url;
        mCurentMessage = null;
    }

    /**
     * Shared across instances, so getCurrentMusic reports the source of whichever player set it
     * last, or "" once it ends or stops.
     */
    private static String mCurrentMusic = "";

    public static String getCurrentMusic() {
        return mCurrentMusic;
    }

    public IMMessage getCurentMessage() {
        return mCurentMessage;
    }

    public interface OnPlayingListener {
        void onVoiceStart(IMMessage message);

        void onVoiceEnd(IMMessage message);
    }

    public void setOnPlayingListener(OnPlayingListener listener) {
        this.listener = listener;
    }
}
