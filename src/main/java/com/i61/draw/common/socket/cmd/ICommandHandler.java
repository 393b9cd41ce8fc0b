/*
 * Binds a handler to one command code, payload class and name, and feeds it raw message text.
 */
package com.i61.draw.common.socket.cmd;

public interface ICommandHandler<T> {

    int getCommand();

    Class<T> getDataClass();

    void handleRaw(String rawData);
    String getName();
}
