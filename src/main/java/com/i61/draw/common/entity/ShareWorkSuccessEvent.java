/*
 * Empty class; an instance holds no state, and its type is the whole message.
 */
package com.i61.draw.common.entity;

public class ShareWorkSuccessEvent {
}
