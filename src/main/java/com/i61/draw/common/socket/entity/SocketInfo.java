/*
 * One host and port for the class socket. It is Serializable so it can travel in intents or
 * bundles. The no-argument constructor leaves host null and port 0 until it is filled.
 */
package com.i61.draw.common.socket.entity;

import java.io.Serializable;

/**
 * One class-socket address from the join answer ({@code socketServer.socketInfos[]}).
 */
public class SocketInfo implements Serializable {

    private String host;

    private int port;

    public SocketInfo() {
    }

    public SocketInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * Host and port joined by a colon; a null host prints as "null".
     */
    @Override
    public String toString() {
        return host + ":" + port;
    }
}
