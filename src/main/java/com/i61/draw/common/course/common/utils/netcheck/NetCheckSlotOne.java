/*
 * Declares a final class that has no fields or methods.
 */
package com.i61.draw.common.course.common.utils.netcheck;

public final class NetCheckSlotOne {
}
