// Stand-in for the DLNA casting library's DeviceInfo: one discovered renderer.
package com.toupin.lib.screening.bean;

public class DeviceInfo {
    private final String id;
    private final String name;

    public DeviceInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (" + id + ")";
    }
}
