package com.i61.draw.common.socket.util;

/**
 * just for Log tag
 */
public interface LogSioTag {
    /**
     * Shared log tag for all socket logging.
     */
    String SIO="SocketTag";
}
