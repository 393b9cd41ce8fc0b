/*
 * Declares an empty final class with no fields or methods.
 */
package com.i61.draw.course;

public final class Placeholder {
}
