package com.i61.module.base;

/**
 * Base of the app's server address constants (draw.common.application.Server).
 */
public class BaseServer {
}
