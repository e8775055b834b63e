// Stand-in for the DLNA casting library's DLNAPlayer: plays nothing for real, keeps the renderer's state.
package com.toupin.lib.screening;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.toupin.lib.screening.bean.DeviceInfo;
import com.toupin.lib.screening.bean.MediaInfo;
import com.toupin.lib.screening.listener.DLNAControlCallback;
import com.toupin.lib.screening.listener.DLNADeviceConnectListener;

import org.fourthline.cling.support.model.PositionInfo;

import java.util.Locale;

public class DLNAPlayer {
    public static final int CONNECT_SUCCESS = 100000;
    public static final int ERROR_NO_DEVICE = 100001;
    public static final int ERROR_NO_MEDIA = 100002;

    public static final int STATE_STOPPED = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;

    private DLNADeviceConnectListener connectListener;
    private DeviceInfo device;
    private MediaInfo mediaInfo;
    private int state = STATE_STOPPED;
    private boolean mute;
    private long playedMs;
    private long playingSince;

    public DLNAPlayer(Context context) {
    }

    public void setConnectListener(DLNADeviceConnectListener listener) {
        this.connectListener = listener;
    }

    public void connect(DeviceInfo deviceInfo) {
        this.device = deviceInfo;
        if (connectListener != null) {
            connectListener.onConnect(deviceInfo, CONNECT_SUCCESS);
        }
    }

    public void setDataSource(MediaInfo info) {
        this.mediaInfo = info;
    }

    /**
     * Changes only local state and answers at once with a null invocation; the casting library
     * sends the UPnP action to the connected renderer and reports when it completes.
     */
    public void start(DLNAControlCallback callback) {
        if (device == null) {
            callback.onFailure(null, ERROR_NO_DEVICE, "no device connected");
        } else if (mediaInfo == null || TextUtils.isEmpty(mediaInfo.getUri())) {
            callback.onFailure(null, ERROR_NO_MEDIA, "no media to play");
        } else {
            setState(STATE_STOPPED);
            setState(STATE_PLAYING);
            callback.onSuccess(null);
        }
    }

    public void play(DLNAControlCallback callback) {
        setState(STATE_PLAYING);
        callback.onSuccess(null);
    }

    public void pause(DLNAControlCallback callback) {
        setState(STATE_PAUSED);
        callback.onSuccess(null);
    }

    public void stop(DLNAControlCallback callback) {
        setState(STATE_STOPPED);
        callback.onSuccess(null);
    }

    public void mute(boolean mute, DLNAControlCallback callback) {
        this.mute = mute;
        callback.onSuccess(null);
    }

    /**
     * Elapsed time comes from the local clock and the duration is fixed at 00:00:00, where the
     * casting library queries the renderer.
     */
    public void getPositionInfo(DLNAControlCallback callback) {
        long ms = playedMs + (state == STATE_PLAYING ? SystemClock.elapsedRealtime() - playingSince : 0);
        callback.onReceived(null, new PositionInfo("00:00:00", formatTime(ms / 1000)));
    }

    private void setState(int newState) {
        long now = SystemClock.elapsedRealtime();
        if (state == STATE_PLAYING && newState != STATE_PLAYING) {
            playedMs += now - playingSince;
        } else if (state != STATE_PLAYING && newState == STATE_PLAYING) {
            playingSince = now;
        }
        if (newState == STATE_STOPPED) {
            playedMs = 0;
        }
        state = newState;
    }

    private static String formatTime(long s) {
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public boolean isMute() {
        return mute;
    }

    public int getState() {
        return state;
    }

    public MediaInfo getDataSource() {
        return mediaInfo;
    }
}
