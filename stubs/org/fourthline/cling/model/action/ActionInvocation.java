// Stand-in for Cling's ActionInvocation: an opaque, generic handle of a UPnP action call.
package org.fourthline.cling.model.action;

public class ActionInvocation<S> {
}
