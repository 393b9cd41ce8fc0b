/*
 * Named network quality levels from poor to excellent, plus unknown.
 */
package com.i61.draw.common.course.common.utils.netcheck;

/**
 * 网络质量
 */
public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
