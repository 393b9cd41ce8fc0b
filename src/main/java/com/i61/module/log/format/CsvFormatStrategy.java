/*
 * Each call builds one line from the current instant, given both as epoch milliseconds and as
 * yyyy.MM.dd HH:mm:ss.SSS, plus the level name, the tag and the message. The line goes to the
 * DiskLogStrategy, which does the writing. Instances come only from Builder.build(), which sets up
 * that writer.
 */
package com.i61.module.log.format;

import android.os.Environment;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each line as CSV (time, date, level, tag, message) through a DiskLogStrategy into
 * files under the "logger" folder of external storage.
 */
public class CsvFormatStrategy implements FormatStrategy {

	private static final String SEPARATOR = ",";
	private static final int MAX_BYTES = 500 * 1024;

	@NonNull
	private final DiskLogStrategy logStrategy;
	@NonNull
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.US);

	private CsvFormatStrategy(@NonNull Builder builder) {
		logStrategy = builder.logStrategy;
	}

	@NonNull
	public static Builder newBuilder() {
		return new Builder();
	}

	@Override
	public void log(int priority, @Nullable String tag, @NonNull String message) {
		Utils.checkNotNull(message);
		Date date = new Date();
		// Line separators inside the message become " <br> " so each entry stays on one line. For
		// example, Log.WARN, a null tag and "a", separator, "b" give "<millis>,<date>,WARN,,a <br>
		// b" plus a separator.
		String line = date.getTime() + SEPARATOR + dateFormat.format(date) + SEPARATOR + level(priority)
				+ SEPARATOR + (tag == null ? "" : tag) + SEPARATOR
				+ message.replace(System.lineSeparator(), " <br> ") + System.lineSeparator();
		logStrategy.log(priority, tag, line);
	}

	/**
	 * Stops the writer after the queued lines are written.
	 */
	public void shutdown() {
		logStrategy.shutdown();
	}

	private static String level(int priority) {
		switch (priority) {
			case Log.VERBOSE:
				return "VERBOSE";
			case Log.DEBUG:
				return "DEBUG";
			case Log.INFO:
				return "INFO";
			case Log.WARN:
				return "WARN";
			case Log.ERROR:
				return "ERROR";
			default:
				// Log.ASSERT and any unknown priority both land here.
				return "ASSERT";
		}
	}

	public static final class Builder {
		private DiskLogStrategy logStrategy;

		private Builder() {
		}

		@NonNull
		public CsvFormatStrategy build() {
			if (logStrategy == null) {
				// The default writer uses <external storage root>/logger and runs on its own
				// HandlerThread named after that folder. WriteHandler also receives MAX_BYTES,
				// which is 500 * 1024 = 512000.
				String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "logger";
				HandlerThread thread = new HandlerThread("AndroidFileLogger." + folder);
				thread.start();
				logStrategy = new DiskLogStrategy(new DiskLogStrategy.WriteHandler(thread.getLooper(), folder, MAX_BYTES));
			}
			return new CsvFormatStrategy(this);
		}
	}
}
