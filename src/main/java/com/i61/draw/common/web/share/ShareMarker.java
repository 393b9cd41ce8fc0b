/*
 * Declares an empty final class with no fields or methods.
 */
package com.i61.draw.common.web.share;

public final class ShareMarker {
}
