/*
 * Records 8 kHz mono 16-bit PCM from the microphone into a temporary file and converts it to a WAV
 * file when the session ends. prepare(basePath) must run first: it creates the timer and restores
 * the RecordData, and every other control method relies on both. start() reads audio in a
 * background loop until RecordData stops reporting RECORDING. pause(), playVideo(true) and stop()
 * each halt the AudioRecord, save the timer's elapsed time into RecordData and notify the status
 * listener. stop() then builds the WAV asynchronously, and release() frees the AudioRecord and
 * disposes all pending Rx work.
 */
package com.norvatec.college.utils.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.norvatec.college.utils.FileUtil;
import app.file.LogUtils;
import com.norvatec.college.utils.SupperTimer;
import com.norvatec.college.utils.rx.AsynThread;
import com.norvatec.college.utils.rx.RxException;
import com.norvatec.college.utils.rx.RxUtils;
import com.blankj.utilcode.util.CloseUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 音频录制器
 */
public class SuMediaRecorder  implements SupperTimer.OnTimerListener {

    /**
     * Created in prepare(), not in the constructor, so any call that uses it before prepare()
     * fails. Its elapsed time is the recording position saved as the duration.
     */
    private SupperTimer mTimer;


    public enum Status {
        NOTSTART, // 未开始
        RECORDING, // 录制中
        VIDEOING, //观影中
        PAUSE, // 暂停录制
        ENCODING, // 编码中
        STOP // 结束
    }

    /**
     * Holds the session's state, duration, temp and output file names and recorded actions;
     * restored from disk in prepare().
     */
    private RecordData recordData;

    private OnChangeListener<Double> onVolumeListener;
    private OnChangeListener<Exception> onErrorListener;
    private OnChangeListener<Status> onStatusChangeListener;
    private OnChangeListener<Long> onTimeChangeListener;

    /**
     * Capture format shared by the AudioRecord and the WAV header: byteRate works out to 8000 * 16
     * * 1 / 8 = 16000 bytes per second.
     */
    private static int audioSource = MediaRecorder.AudioSource.MIC;
    private static int sampleRate = 8000;
    private static int channelCnt = 1;
    private static int byteRate = (sampleRate * 16 * channelCnt) / 8;
    private static int audioChannel = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private int mMiniBufSize = 0;

    /**
     * Written by the recording loop after each read and read every 100 ms by updateMicStatus().
     */
    private double maxAmplitude;

    private AudioRecord audioRecord;

    /**
     * -1 means no action recorded yet, so the first putAction() call is always stored.
     */
    private long lastWareId = -1l; //最后一次打断的课件
    /**
     * Holds every conversion, recording and volume-polling subscription so release() can clear
     * them together.
     */
    private CompositeDisposable mSubscriptions = new CompositeDisposable();

    /**
     * 录音对象
     */
    public SuMediaRecorder() {
        // The AudioRecord's internal buffer is eight times the minimum size, while start() reads
        // in chunks of only the minimum size.
        mMiniBufSize = AudioRecord.getMinBufferSize(sampleRate,
                audioChannel, audioFormat);

        audioRecord = new AudioRecord(audioSource, sampleRate, audioChannel,
                audioFormat, mMiniBufSize * 8);

    }

    public Map<String, List<String>> getActions() {
        return recordData.getActions();
    }

    /**
     * A repeat of the same wareId as the previous call is ignored, so only changes are stored,
     * each with the timer's current time.
     */
    public void putAction(long wareId) {

        if (lastWareId == wareId) {
            return;
        }
        lastWareId = wareId;
        this.recordData.putAction(wareId, getTime());
    }

    public long getLastWareId() {
        return lastWareId;
    }

    /**
     * true suspends recording like pause() but reports VIDEOING; false resumes by running start()
     * again, which appends to the same temp file.
     */
    public void playVideo(boolean videoPlay) {
        if (videoPlay) {
            // 1、暂停计时器
            mTimer.pause();
            // 2、暂停录音
            audioRecord.stop();
            // 3、保存进度和状态
            recordData.setDuration(mTimer.getTime());
            recordData.playVideo();
            // 4、通知视频布局
            onStatusChangeListener.onChange(Status.VIDEOING);
        } else {//恢复录音
            start();
        }
    }

    /**
     * 准备录音机 同步
     */
    public Status prepare(String basePath) {
        // A fresh timer is seeked to the restored duration, so time keeps counting from where an
        // earlier session stopped.
        mTimer = new SupperTimer();

        mTimer.setOnTimerListener(this);
        this.recordData = RecordData.restore(basePath);

        mTimer.seekTo(recordData.getDuration());

        if (this.onStatusChangeListener != null) {
            this.onStatusChangeListener.onChange(this.recordData.getStatus()); //更新状态
        }

        return this.recordData.getStatus();
    }

    public String getFilename() {
        return recordData.getFilename();
    }

    /**
     * 暂停录制
     */
    public void pause() {
        // A timer that is not running means nothing is being captured, so there is nothing to save
        // or report.
        if (!mTimer.isRunning()) {
            return;
        }
        // 1、暂停计时和录音
        this.mTimer.pause();
        audioRecord.stop();
        // 2、保存进度和状态
        recordData.setDuration(mTimer.getTime());
        recordData.pause();
        // 3、通知视频和录音布局
        onStatusChangeListener.onChange(Status.PAUSE);
    }

    /**
     * 停止录制
     */
    public void stop() {
        // Only a running session has its capture halted and progress saved; a paused one already
        // did this.
        if (mTimer.isRunning()) {
            // 1、暂停录音
            audioRecord.stop();
            mTimer.pause();
            // 2.保存进度和状态
            recordData.setDuration(mTimer.getTime());
            recordData.pause();
        }
        // Guards against converting twice when stop() is called again during or after encoding.
        if (this.recordData.getStatus() == Status.STOP
                || this.recordData.getStatus() == Status.ENCODING) {
            return;
        }

        this.recordData.setStatus(Status.ENCODING);
        if (onStatusChangeListener != null) {
            onStatusChangeListener.onChange(Status.ENCODING);
        }
        // 3.异步转换录音
        Disposable disposable = RxUtils.create((FlowableOnSubscribe<Status>) emitter -> {
            // 将PCM转换为WAV
            convertWaveFile(recordData.getTempfile(), recordData.getFilename());
            // 标记录制结束
            recordData.stop();

            emitter.onComplete();
        }).compose(new AsynThread<Status>())
                .subscribe(status -> {
                    }
                    , RxException::create, () -> {
                        if (onStatusChangeListener != null) {
                            onStatusChangeListener.onChange(Status.STOP);
                        }
                    });
        mSubscriptions.add(disposable);
    }

    /**
     * 重置录制
     */
    public void reset() {
        // Clearing lastWareId lets the next putAction() record even the same wareId as before the
        // reset.
        this.lastWareId = -1l;
        mTimer.reset();
        recordData.reset();
        if (this.onStatusChangeListener != null) {
            this.onStatusChangeListener.onChange(Status.NOTSTART);
        }
    }

    public Status getStatus() {
        // Lets callers ask for the state before prepare() has run.
        if (recordData == null) return Status.NOTSTART;
        return recordData.getStatus();
    }

    /**
     * 停止
     */
    public void release() {
        if (audioRecord != null) {
            audioRecord.release();
        }
        mSubscriptions.clear();
    }

    /**
     * 开始录音，默认不能抛出事件直接更新
     */
    public void start() {
        // The work runs inside an Rx Flowable composed with AsynThread. The loop emits true once
        // after recordData.start(); the subscriber reacts by starting the timer, reporting
        // RECORDING and beginning volume polling. IO failures are logged, emitted as errors, and
        // lead to pause() and the error listener.
        Disposable disposable = RxUtils.create((FlowableOnSubscribe<Boolean>) emitter -> {
            int bufferSize;
            RandomAccessFile randomAccessFile = null;
            try {
                // Recreated with the plain minimum buffer size when no recorder is present.
                if (audioRecord == null) {
                    audioRecord = new AudioRecord(audioSource, sampleRate,
                            audioChannel, audioFormat, mMiniBufSize);
                }
                randomAccessFile = FileUtil.getRandomAccessFile(this.recordData.getTempfile());

                audioRecord.startRecording();
                bufferSize = mMiniBufSize;
                byte[] buffer = new byte[bufferSize];
                this.recordData.start();
                emitter.onNext(true);
                int r = 0;
                // Capture continues only while RecordData reports RECORDING; pause(), stop() or
                // playVideo(true) moving it out of that state ends the loop.
                while (recordData.getStatus() == Status.RECORDING) {
                    //循环读取数据
                    r = audioRecord.read(buffer, 0, bufferSize);
                    if (r > 0) {
                        //进行文件写入
                        randomAccessFile.seek(randomAccessFile.length());
                        randomAccessFile.write(buffer, 0, r);
                        //计算平均幅值
                        double sum = 0;
                        // Each pair of bytes is a little-endian signed 16-bit sample. The high
                        // byte is sign-extended by the shift, so bytes 0x00,0x40 give 16384, which
                        // scales to 0.5 and adds 0.25 to sum.
                        for (int i = 0; i < bufferSize / 2; i++) {
                            int value = ((buffer[2 * i] & 0xff) | buffer[2 * i + 1] << 8);
                            double max = value * 1.0 / 32768.0;
                            sum += max * max;
                        }
                        // For a buffer where every sample is 0.5, sum is (bufferSize / 2) * 0.25,
                        // so volume = 0.0625 and sqrt gives 0.25. 20 * log10(0.25) ≈ -12.04, and
                        // adding 55 gives about 43. An all-zero buffer gives log10(0), which is
                        // negative infinity.
                        double volume = sum / bufferSize / 2;
                        maxAmplitude = (20 * Math.log10(Math.sqrt(volume))) + 55;
                    }
                }
                audioRecord.stop();
                randomAccessFile.close();
                emitter.onComplete();
            } catch (FileNotFoundException e) {
                LogUtils.e(e.getMessage(), e);
                emitter.onError(e);
            } catch (IOException e) {
                LogUtils.e(e.getMessage(), e);
                emitter.onError(e);
            } finally {
                // The file is also closed here so that it is released when an exception skips the
                // close in the body.
                CloseUtils.closeIO(randomAccessFile);
            }
        }).compose(new AsynThread<Boolean>())
                .subscribe(result -> {
                    mTimer.start();
                    this.onStatusChangeListener.onChange(Status.RECORDING);
                    updateMicStatus();
                }, e -> {
                    LogUtils.e(e.getMessage(), e);
                    pause();
                    if (onErrorListener != null && e instanceof Exception) {
                        onErrorListener.onChange((Exception) e);
                    }
                }, () -> {
                    LogUtils.d("录制结束");

                });

        mSubscriptions.add(disposable);
    }

    @Override
    public void onFinish() {

    }

    public long getTime() {
        return mTimer.getTime();
    }

    @Override
    public void onTick(long millis) {
        if (onTimeChangeListener != null) {
            onTimeChangeListener.onChange(millis);
        }
    }


    /**
     * 设置录制音量回调
     */
    public void setOnVolumeListener(OnChangeListener<Double> onVolumeListener) {
        this.onVolumeListener = onVolumeListener;
    }

    /**
     * 录制状态变化
     */
    public void setOnStatusChangeListener(OnChangeListener<Status> onStatusChangeListener) {
        this.onStatusChangeListener = onStatusChangeListener;
    }

    /**
     * 录制报错
     */
    public void setOnErrorListener(OnChangeListener<Exception> onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * 录制时间变化
     */
    public void setOnTimeChangeListener(OnChangeListener<Long> onTimeChangeListener) {
        this.onTimeChangeListener = onTimeChangeListener;
    }

    /**
     * Reschedules itself every 100 ms while RecordData reports RECORDING and stops on its own
     * after the next tick once the state changes. Each timer is added to mSubscriptions, so
     * release() cancels the chain.
     */
    private void updateMicStatus() {
        Disposable disposable = Flowable.timer(100, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    if (audioRecord != null) {
                        if (onVolumeListener != null)
                            onVolumeListener.onChange(maxAmplitude);
                        if (recordData.getStatus() == Status.RECORDING) {
                            updateMicStatus();
                        }
                    }
                });
        mSubscriptions.add(disposable);
    }


    /**
     * 此方法将PCM格式转化为WAV可识别的格式
     *
     * @param inFileName 输入 PCM文件名
     * @param outFileName 输出 WAV文件名
     */
    public void convertWaveFile(String inFileName, String outFileName) {
        // Writes a 44-byte little-endian WAV header followed by the raw PCM copied unchanged.
        // Errors are only logged, so a failed conversion still lets stop() mark the recording
        // finished.
        FileInputStream in = null;//输入流
        FileOutputStream out = null;//输出流
        long totalAudioLen = 0;//pcm文件长度
        long totalDataLen = 0;//RIFF块长度=pcm文件长度+36

        try {
            in = new FileInputStream(inFileName);
            out = new FileOutputStream(outFileName);
            totalAudioLen = in.getChannel().size();//获取pcm文件长度
            // The RIFF size excludes the 8 bytes of the "RIFF" id and size field: 44 - 8 = 36
            // header bytes plus the data. For 16000 PCM bytes it is 16036 (0x3EA4), stored as A4
            // 3E 00 00.
            totalDataLen = totalAudioLen + 36;

            /**添加wave文件的首部*/
            byte[] header = new byte[44];
            header[0] = 'R'; // RIFF/WAVE header 这边是一个规范，需要这样写上去
            header[1] = 'I';
            header[2] = 'F';
            header[3] = 'F';
            header[4] = (byte) (totalDataLen & 0xff);//Identifies the file size
            header[5] = (byte) ((totalDataLen >> 8) & 0xff);
            header[6] = (byte) ((totalDataLen >> 16) & 0xff);
            header[7] = (byte) ((totalDataLen >> 24) & 0xff);
            header[8] = 'W'; // WAVE
            header[9] = 'A';
            header[10] = 'V';
            header[11] = 'E';
            header[12] = 'f'; // 'fmt ' chunk
            header[13] = 'm';
            header[14] = 't';
            header[15] = ' ';
            header[16] = 16; //fmt块的大小
            header[17] = 0;
            header[18] = 0;
            header[19] = 0;
            header[20] = 1; //Format code
            header[21] = 0;
            header[22] = (byte) channelCnt;//channelCnt ：声道数目，1 对应单声道，2对应双声道
            header[23] = 0;
            // 8000 is 0x1F40, so these bytes are 40 1F 00 00. byteRate 16000 (0x3E80) follows as
            // 80 3E 00 00.
            header[24] = (byte) (sampleRate & 0xff);
            header[25] = (byte) ((sampleRate >> 8) & 0xff);
            header[26] = (byte) ((sampleRate >> 16) & 0xff);
            header[27] = (byte) ((sampleRate >> 24) & 0xff);
            header[28] = (byte) (byteRate & 0xff);//byte rate=(sampleRate * 16 * channelCnt / 8)：传输速率
            header[29] = (byte) ((byteRate >> 8) & 0xff);
            header[30] = (byte) ((byteRate >> 16) & 0xff);
            header[31] = (byte) ((byteRate >> 24) & 0xff);
            // Bytes per sample frame: 1 channel * 16 bits / 8 = 2.
            header[32] = (byte) (channelCnt * 16 / 8); // block align
            header[33] = 0;
            header[34] = 16; // bits per sample
            header[35] = 0;
            header[36] = 'd';
            header[37] = 'a';
            header[38] = 't';
            header[39] = 'a';
            header[40] = (byte) (totalAudioLen & 0xff);
            header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
            header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
            header[43] = (byte) ((totalAudioLen >> 24) & 0xff);

            out.write(header, 0, 44); //将头信息写入到输出文件
            // Copies in chunks of the recorder's minimum buffer size, so prepare() has no bearing
            // on this method; only the constructor must have run.
            byte[] buf = new byte[mMiniBufSize];
            int size;
            while ((size = in.read(buf, 0, mMiniBufSize)) != -1) {
                out.write(buf,0,size);
            }
            in.close();
            out.close();

        } catch (FileNotFoundException e) {
            LogUtils.e(e.getMessage(),e);
        } catch (IOException e) {
            LogUtils.e(e.getMessage(),e);
        } finally {
            CloseUtils.closeIO(in, out);
        }

    }
}
