package com.i61.module.log.format;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

/**
 * Level methods match the android.util.Log levels, with wtf for assert. Message methods take
 * format arguments, while d(Object), json and xml each take a single value that may be null.
 */
public interface Printer {

	/**
	 * It is used to provide temporary tag for one time usage.
	 *
	 * @param tag tag
	 * @return the Printer instance
	 */
    Printer t(@Nullable String tag);

	/**
	 * Log a verbose message.
	 *
	 * @param message the message to log
	 * @param args arguments to format the message
	 */
    void v(@NonNull String message, @Nullable Object... args);

	/**
	 * Log a debug message.
	 *
	 * @param message the message to log
	 * @param args arguments to format the message
	 */
    void d(@NonNull String message, @Nullable Object... args);

	/**
	 * Log an object.
	 *
	 * @param object the object to log
	 */
	void d(@Nullable Object object);

	/**
	 * Log an info message.
	 *
	 * @param message the message to log
	 * @param args arguments to format the message
	 */
    void i(@NonNull String message, @Nullable Object... args);

	/**
	 * Log a warning message.
	 *
	 * @param message the message to log
	 * @param args arguments to format the message
	 */
    void w(@NonNull String message, @Nullable Object... args);

	/**
	 * Log an error message.
	 *
	 * @param throwable the exception to log
	 */
    void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

	/**
	 * Log an error message.
	 *
	 * @param message the message to log
	 * @param args arguments to format the message
	 */
    void e(@NonNull String message, @Nullable Object... args);

	/**
	 * Log an assert message.
	 *
	 * @param message the message to log
	 * @param args arguments to format the message
	 */
    void wtf(@NonNull String message, @Nullable Object... args);

	/**
	 * Log a JSON string.
	 *
	 * @param json the JSON string to log
	 */
    void json(@Nullable String json);

	/**
	 * Log an XML string.
	 *
	 * @param xml the XML string to log
	 */
    void xml(@Nullable String xml);
	
	/**
	 * Add a log adapter.
	 *
	 * @param adapter the adapter to add
	 */
    void addAdapter(@NonNull LogAdapter adapter);

	/**
	 * Clears all adapters previously added by {@link #addAdapter(LogAdapter adapter)}.
	 */
    void clearLogAdapters();
	
	/**
	 * Takes a raw priority instead of a level method. Here the message may be null, unlike in the
	 * level methods.
	 */
	void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);

}
