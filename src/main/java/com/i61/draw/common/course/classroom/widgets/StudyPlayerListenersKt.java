/*
 * Six static attach methods, each taking a StudyPlayerView.onPlayListener and a StudyPlayerView,
 * all with empty bodies. Calling any of them changes neither the listener nor the view.
 */
package com.i61.draw.common.course.classroom.widgets;

public final   class  StudyPlayerListenersKt  {



     public static void attachPlayStart(StudyPlayerView.onPlayListener onPlayListener, StudyPlayerView studyPlayerView) {
    }


     public static void attachPlayPause(StudyPlayerView.onPlayListener onPlayListener, StudyPlayerView studyPlayerView) {
    }


     public static void attachPlayStop(StudyPlayerView.onPlayListener onPlayListener, StudyPlayerView studyPlayerView) {
    }


     public static void attachPlayError(StudyPlayerView.onPlayListener onPlayListener, StudyPlayerView studyPlayerView) {
    }


     public static void attachPlayComplete(StudyPlayerView.onPlayListener onPlayListener, StudyPlayerView studyPlayerView) {
    }


     public static void attachPlayProgress(StudyPlayerView.onPlayListener onPlayListener, StudyPlayerView studyPlayerView) {
    }
}
