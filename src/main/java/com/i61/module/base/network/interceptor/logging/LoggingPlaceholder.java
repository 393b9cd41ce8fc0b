/*
 * Empty final class with no members; the annotation suppresses unused warnings.
 */
package com.i61.module.base.network.interceptor.logging;

@SuppressWarnings("unused")
public final class LoggingPlaceholder {
}
