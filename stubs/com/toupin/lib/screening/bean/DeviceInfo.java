// Stand-in for the DLNA casting library's DeviceInfo: one discovered renderer.
package com.toupin.lib.screening.bean;

public class DeviceInfo {
    private final String name;

    public DeviceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
