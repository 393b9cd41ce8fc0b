/*
 * Holds the shared null check used by the format classes.
 */
package com.i61.module.log.format;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Small checks shared by the format classes.
 */
public final class Utils {

	/**
	 * The private constructor leaves only the static helper usable.
	 */
	private Utils() {
	}

	/**
	 * Returns the argument, or throws NullPointerException when it is null.
	 */
	@NonNull
	public static <T> T checkNotNull(@Nullable final T obj) {
		if (obj == null) {
			throw new NullPointerException();
		}
		return obj;
	}
}
