/*
 * Passes every log entry straight to a FormatStrategy with no filtering, and lets callers shut
 * down file writing when that strategy is a CsvFormatStrategy.
 */
package com.i61.module.log.format;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

public class DiskLogAdapter implements LogAdapter {

	@NonNull
    private final FormatStrategy formatStrategy;
    @Nullable
    private final CsvFormatStrategy csvFormatStrategy;

	/**
	 * Builds a default CSV strategy and keeps it under both fields so that shutdown can reach it.
	 */
	public DiskLogAdapter() {
		formatStrategy = CsvFormatStrategy.newBuilder().build();
		csvFormatStrategy = (CsvFormatStrategy) formatStrategy;
	}
	
	public DiskLogAdapter(@NonNull FormatStrategy formatStrategy) {
		this.formatStrategy = Utils.checkNotNull(formatStrategy);
		// Any other strategy leaves csvFormatStrategy null, which makes shutdown do nothing.
		csvFormatStrategy = formatStrategy instanceof CsvFormatStrategy ? (CsvFormatStrategy) formatStrategy : null;
	}

	/**
	 * Accepts every priority and tag.
	 */
	@Override
	public boolean isLoggable(int priority, @Nullable String tag) {
		return true;
	}

	@Override
	public void log(int priority, @Nullable String tag, @NonNull String message) {
        formatStrategy.log(priority, tag, message);
    }

    /**
     * Shutdown the file writer and release resources if csvFormatStrategy is available.
     */
    public void shutdown() {
        if (csvFormatStrategy != null) {
            csvFormatStrategy.shutdown();
        }
    }
}
