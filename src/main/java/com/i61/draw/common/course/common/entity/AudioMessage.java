/*
 * Typed event message; AUDIO_PLAY_INDEX names the audio-play-index event type.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.event.message.BaseMessage;

public class AudioMessage<T> extends BaseMessage<T>{
    public static final String AUDIO_PLAY_INDEX = "audio_play_index";

    public AudioMessage(String type, T content) {
        super(1, type, content);
    }
}
