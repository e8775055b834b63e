// Stand-in for the DLNA casting library's DLNAManager: discovery reports one renderer on this machine.
package com.toupin.lib.screening;

import android.content.Context;

import com.toupin.lib.screening.bean.DeviceInfo;
import com.toupin.lib.screening.listener.DLNARegistryListener;
import com.toupin.lib.screening.listener.DLNAStateCallback;

import java.util.ArrayList;
import java.util.List;

public class DLNAManager {
    public static final String LOCAL_DEVICE_NAME = "本机投屏接收器";
    private static final DLNAManager INSTANCE = new DLNAManager();

    private DLNARegistryListener listener;

    public static DLNAManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, DLNAStateCallback callback) {
        callback.onConnected();
    }

    public void registerListener(DLNARegistryListener listener) {
        this.listener = listener;
    }

    /**
     * Reports one fixed local renderer at once; the casting library instead searches the network
     * for DLNA renderers.
     */
    public void startBrowser() {
        if (listener == null) {
            return;
        }
        List<DeviceInfo> devices = new ArrayList<>();
        devices.add(new DeviceInfo(LOCAL_DEVICE_NAME));
        listener.onDeviceChanged(devices);
    }
}
