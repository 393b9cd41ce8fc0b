/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package com.i61.draw.common.socket.entity.message;

public final class SocketMessageMarkerA {
}
