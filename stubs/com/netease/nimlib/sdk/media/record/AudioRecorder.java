// Stand-in for the NetEase IM SDK (not served): records a voice message with the platform's
// MediaRecorder into the app's cache folder, up to maxDuration seconds (then
// onRecordReachedMaxTime; handleEndRecord then keeps or drops it). completeRecord(false) ends
// with onRecordSuccess (file and length in ms), completeRecord(true) drops the file.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.File;

public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxDuration;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxDuration = maxDuration;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + recordType.extension);
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (Exception e) {
            r.release();
            file.delete();
            callback.onRecordFail();
            return;
        }
        recorder = r;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxReached, maxDuration * 1000L);
    }

    private final Runnable maxReached = this::reachedMaxTime;

    private void reachedMaxTime() {
        if (recorder != null) {
            callback.onRecordReachedMaxTime(maxDuration);
        }
    }

    /** Ends recording: cancel drops the file, otherwise it is handed on. */
    public void completeRecord(boolean cancel) {
        handler.removeCallbacks(maxReached);
        MediaRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        long length = SystemClock.elapsedRealtime() - startedAt;
        boolean ok = true;
        try {
            r.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        r.release();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else if (ok) {
            callback.onRecordSuccess(file, length, recordType);
        } else {
            file.delete();
            callback.onRecordFail();
        }
    }

    /** After the time limit: keep (send) or drop what was recorded. */
    public void handleEndRecord(boolean keep, int maxTime) {
        completeRecord(!keep);
    }

    public void destroyAudioRecorder() {
        completeRecord(true);
    }
}
