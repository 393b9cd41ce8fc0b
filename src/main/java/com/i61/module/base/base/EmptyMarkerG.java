/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.i61.module.base.base;

public final class EmptyMarkerG {
}
