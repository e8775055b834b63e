// Stand-in for the DLNA casting library's service state callback.
package com.toupin.lib.screening.listener;

public interface DLNAStateCallback {
    void onConnected();

    void onDisconnected();
}
