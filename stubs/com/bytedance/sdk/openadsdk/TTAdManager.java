// Stand-in for the Pangle ad SDK's TTAdManager (com.bytedance.sdk.openadsdk): no ads are loaded here.
package com.bytedance.sdk.openadsdk;

public interface TTAdManager {
}
