package com.i61.module.log.format;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

/**
 * Final output step; DiskLogStrategy queues each message on its handler for writing to a file.
 */
public interface LogStrategy {

	/**
	 * @param level one of Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT
	 * @param tag shared tag for all log entries (can be {@code null} or empty)
	 * @param message message to log
	 */
	void log(int level, @Nullable String tag, @NonNull String message);

}
