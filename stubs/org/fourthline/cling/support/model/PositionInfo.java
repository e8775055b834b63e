// Stand-in for Cling's PositionInfo: track duration and elapsed time of the renderer.
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    @Override
    public String toString() {
        return "PositionInfo{trackDuration=" + trackDuration + ", relTime=" + relTime + "}";
    }
}
