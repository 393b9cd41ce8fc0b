/*
 * Four CPU load states, with nuKnown for a state not yet known.
 */
package com.i61.draw.common.course.common;

public enum CPU {
    good,
    poor,
    bad,
    nuKnown//状态未知
}
