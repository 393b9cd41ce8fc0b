/*
 * Carries a camera-error flag and a local uid, both set in the constructor; only the flag has
 * accessors, and localUid is reachable only as a package-private field.
 */
package com.i61.draw.common.course.classroom.events;

public class LocalCameraErrorEvent {
    boolean isErrorCamera;
    int localUid;

    public LocalCameraErrorEvent(boolean isErrorCamera, int localUid) {
        this.isErrorCamera=isErrorCamera;
        this.localUid=localUid;
    }

    public boolean isErrorCamera() {
        return isErrorCamera;
    }

    public void setErrorCamera(boolean errorCamera) {
        isErrorCamera = errorCamera;
    }
}
