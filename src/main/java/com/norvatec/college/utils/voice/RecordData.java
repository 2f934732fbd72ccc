/*
 * Holds the saved state of one recording: target file, temp file, duration, status, and the action
 * timestamps for each page. The state is stored as JSON in temp.conf inside the recording's own
 * folder. restore loads that state, or starts fresh and wipes the folder when the file is missing,
 * unreadable or was left mid-recording. start, pause and stop change the status and write the file
 * back.
 */
package com.norvatec.college.utils.voice;

import android.text.TextUtils;

import com.norvatec.college.App;
import app.util.DateUtils;
import com.norvatec.college.utils.FileUtil;
import com.norvatec.college.utils.JSONHelper;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 缓存数据
 */
public class RecordData {
    private String filename;
    private String tempfile;
    private long duration;
    private Map<String, List<String>> actions;
    private String parentPath;
    private SuMediaRecorder.Status status;

    public String getFilename() {
        return filename;
    }

    public String getTempfile() {
        return tempfile;
    }

    public void setTempfile(String tempfile) {
        this.tempfile = tempfile;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Map<String, List<String>> getActions() {
        return actions;
    }

    public void setActions(Map<String, List<String>> actions) {
        this.actions = actions;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public SuMediaRecorder.Status getStatus() {
        return status;
    }

    public void setStatus(SuMediaRecorder.Status status) {
        this.status = status;
    }

    public static RecordData restore(String waveName) {
        // The folder name is the text before the first dot, so "a.b.wav" gives <record folder>/a;
        // a name with no dot makes indexOf return -1 and substring throw.
        String parentPath = App.getRecordFolder() + "/" +
                waveName.substring(0, waveName.indexOf("."));
        String dataStr = FileUtil.read(parentPath + "/temp.conf");
        //防止读取出错
        RecordData data = null;
        if (!TextUtils.isEmpty(dataStr)) {
            data = JSONHelper.fromJson(dataStr, RecordData.class);
        }
        //录音中途中断,重新录制
        if (data == null || data.getStatus() == null || data.getStatus() == SuMediaRecorder.Status.RECORDING) {
            data = new RecordData();
            data.setParentPath(parentPath);
            data.setFilename(parentPath + "/" + waveName);
            data.setTempfile(parentPath + "/" + waveName + "_");
            data.setStatus(SuMediaRecorder.Status.NOTSTART);
            data.setDuration(0);
            data.setActions(new HashMap<>());
            // Deletes the whole folder, temp.conf included, so nothing is on disk until a state
            // method calls saveToFile.
            FileUtil.deleteDir(new File(parentPath));
        }
        return data;
    }

    /**
     * Wipes the folder without saving, so temp.conf stays absent until the next start, pause or
     * stop.
     */
    public void reset() {
        setStatus(SuMediaRecorder.Status.NOTSTART);
        setDuration(0);
        getActions().clear();
        FileUtil.deleteDir(new File(getParentPath()));
    }

    /**
     * 添加一组数据
     */
    public void putAction(long pageId, long pos) {
        // Keys are the page id as decimal text; positions are appended in call order as formatted
        // time strings.
        List<String> actions = getActions().get(String.valueOf(pageId));
        if (actions == null) {
            actions = new LinkedList<>();
            getActions().put(String.valueOf(pageId), actions);
        }
        actions.add(DateUtils.millis2MMssmisc(pos));
    }


    public void start() {
        status = SuMediaRecorder.Status.RECORDING;
        saveToFile();
    }

    public void pause() {
        status = SuMediaRecorder.Status.PAUSE;
        saveToFile();
    }

    /**
     * pause() saves PAUSE to disk, and VIDEOING is then set only in memory, so a restore after
     * this point reads PAUSE.
     */
    public void playVideo() {
        pause();
        status = SuMediaRecorder.Status.VIDEOING;
    }

    public void saveToFile() {
        String s = JSONHelper.toJson(this);
        FileUtil.save(getParentPath() + "/temp.conf", s);
    }

    public void stop() {
        status = SuMediaRecorder.Status.STOP;
        saveToFile();
    }
}
