// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2, not served): the constants the app compares with.
package com.google.android.exoplayer2;

public final class C {

    /** Duration or position not known (yet). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
