// Stand-in for the DLNA casting library's device connection listener.
package com.toupin.lib.screening.listener;

import com.toupin.lib.screening.bean.DeviceInfo;

public interface DLNADeviceConnectListener {
    void onConnect(DeviceInfo deviceInfo, int errorCode);

    void onDisconnect(DeviceInfo deviceInfo, int errorCode, int errorMsg);
}
