/*
 * Every level method funnels into the private log. That method takes and clears the thread's tag,
 * applies String.format only when arguments are given, and calls the public log. The public log
 * appends a throwable's stack trace, replaces an empty message and offers the result to each
 * adapter. json and xml pretty-print their input and log it at DEBUG, or log an ERROR line when it
 * cannot be parsed. A tag set just before json or xml labels that output.
 */
package com.i61.module.log.format;

import android.util.Log;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Printer that formats each call and hands it to every added adapter that accepts its priority and
 * tag. The tag set by t(tag) holds for the next call on the same thread only.
 */
public class LoggerPrinter implements Printer {

	private static final int JSON_INDENT = 2;

	/**
	 * Kept per thread, so a tag set on one thread never labels another thread's line.
	 */
	private final ThreadLocal<String> localTag = new ThreadLocal<>();

	/**
	 * Copy-on-write: a log call iterates a snapshot, so adding or clearing adapters meanwhile does
	 * not disturb it.
	 */
	private final List<LogAdapter> logAdapters = new CopyOnWriteArrayList<>();

	@Override
	public Printer t(@Nullable String tag) {
		// A null tag leaves any earlier tag waiting for the next call.
		if (tag != null) {
			localTag.set(tag);
		}
		return this;
	}

	@Override
	public void v(@NonNull String message, @Nullable Object... args) {
		log(Log.VERBOSE, null, message, args);
	}

	@Override
	public void d(@NonNull String message, @Nullable Object... args) {
		log(Log.DEBUG, null, message, args);
	}

	@Override
	public void d(@Nullable Object object) {
		// String.valueOf turns a null object into "null", and no format is applied since no
		// arguments are passed.
		log(Log.DEBUG, null, String.valueOf(object));
	}

	@Override
	public void i(@NonNull String message, @Nullable Object... args) {
		log(Log.INFO, null, message, args);
	}

	@Override
	public void w(@NonNull String message, @Nullable Object... args) {
		log(Log.WARN, null, message, args);
	}

	@Override
	public void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
		log(Log.ERROR, throwable, message, args);
	}

	@Override
	public void e(@NonNull String message, @Nullable Object... args) {
		log(Log.ERROR, null, message, args);
	}

	@Override
	public void wtf(@NonNull String message, @Nullable Object... args) {
		log(Log.ASSERT, null, message, args);
	}

	@Override
	public void json(@Nullable String json) {
		if (json == null || json.trim().isEmpty()) {
			d("Empty/Null json content");
			return;
		}
		try {
			String trimmed = json.trim();
			// Only the first character picks the parser; text that starts with anything else is
			// reported invalid without parsing.
			if (trimmed.startsWith("{")) {
				d(new JSONObject(trimmed).toString(JSON_INDENT));
				return;
			}
			if (trimmed.startsWith("[")) {
				d(new JSONArray(trimmed).toString(JSON_INDENT));
				return;
			}
			e("Invalid Json");
		} catch (JSONException e) {
			e("Invalid Json");
		}
	}

	@Override
	public void xml(@Nullable String xml) {
		if (xml == null || xml.trim().isEmpty()) {
			d("Empty/Null xml content");
			return;
		}
		try {
			Source xmlInput = new StreamSource(new StringReader(xml));
			StreamResult xmlOutput = new StreamResult(new StringWriter());
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(xmlInput, xmlOutput);
			// The first '>' closes the first tag of the output, and the added break puts that tag
			// on its own line.
			d(xmlOutput.getWriter().toString().replaceFirst(">", ">\n"));
		} catch (TransformerException e) {
			e("Invalid xml");
		}
	}

	@Override
	public void addAdapter(@NonNull LogAdapter adapter) {
		logAdapters.add(Utils.checkNotNull(adapter));
	}

	@Override
	public void clearLogAdapters() {
		logAdapters.clear();
	}

	@Override
	public synchronized void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
		if (throwable != null) {
			String trace = Log.getStackTraceString(throwable);
			// For example, e(ex, "load") yields "load : " followed by the trace; a null message
			// keeps only the trace.
			message = message == null ? trace : message + " : " + trace;
		}
		if (message == null || message.isEmpty()) {
			message = "Empty/NULL log message";
		}
		// Each adapter filters on its own; with no adapters added the line goes nowhere.
		for (LogAdapter adapter : logAdapters) {
			if (adapter.isLoggable(priority, tag)) {
				adapter.log(priority, tag, message);
			}
		}
	}

	private synchronized void log(int priority, @Nullable Throwable throwable, @NonNull String msg, @Nullable Object... args) {
		Utils.checkNotNull(msg);
		String tag = localTag.get();
		// The tag is removed right after reading so it labels exactly one line. For example,
		// t("Net").i("code %d", 200) logs "code 200" under Net, and the next call on that thread
		// has no tag.
		localTag.remove();
		String message = args == null || args.length == 0 ? msg : String.format(msg, args);
		log(priority, tag, message, throwable);
	}
}
