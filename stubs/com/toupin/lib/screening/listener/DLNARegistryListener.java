// Stand-in for the DLNA casting library's device discovery listener.
package com.toupin.lib.screening.listener;

import com.toupin.lib.screening.bean.DeviceInfo;

import java.util.List;

public interface DLNARegistryListener {
    void onDeviceChanged(List<DeviceInfo> devices);
}
