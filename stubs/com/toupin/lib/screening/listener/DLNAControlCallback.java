// Stand-in for the DLNA casting library's playback control callback.
package com.toupin.lib.screening.listener;

import org.fourthline.cling.model.action.ActionInvocation;

public interface DLNAControlCallback {
    void onSuccess(ActionInvocation<?> invocation);

    void onReceived(ActionInvocation<?> invocation, Object... extra);

    void onFailure(ActionInvocation<?> invocation, int errorCode, String errorMsg);
}
