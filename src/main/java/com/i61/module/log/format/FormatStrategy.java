/*
 * Contract for turning a priority, optional tag and message into output.
 */
package com.i61.module.log.format;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

public interface FormatStrategy {

	void log(int priority, @Nullable String tag, @NonNull String message);

}
