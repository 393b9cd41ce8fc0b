/*
 * Event message whose code constants name address updates, room rejoining and jumps to homework,
 * class or self-study room; the constructor always passes 0 as the first base argument.
 */
package com.i61.module.base.event.message;

public class ActivityMessage<T> extends BaseMessage<T> {
    public static final String UPDATE_ADDRESS_MEG = "update_address_msg";
    public static final String LIVE_REJOIN_ROOM = "live_rejoin_room";
    public static final String LIVE_JUMP_TO_HOMEWORK = "live_jump_to_homework";
    public static final String LIVE_JUMP_TO_CLASS = "live_jump_to_class";
    public static final String LIVE_JUMP_TO_SELF_STUDY_ROOM = "live_jump_to_self_study_room";

    public ActivityMessage(String resultCode, T resultData) {
        super(0,resultCode, resultData);
    }
}
