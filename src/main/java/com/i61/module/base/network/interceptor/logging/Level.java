/*
 * Detail levels for network logging, from none up to full bodies.
 */
package com.i61.module.base.network.interceptor.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
