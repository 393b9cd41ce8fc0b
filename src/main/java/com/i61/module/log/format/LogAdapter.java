/*
 * Contract for a log sink: isLoggable says whether it accepts an entry, and log receives the
 * entry.
 */
package com.i61.module.log.format;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

public interface LogAdapter {

	boolean isLoggable(int priority, @Nullable String tag);

	void log(int priority, @Nullable String tag, @NonNull String message);

}
