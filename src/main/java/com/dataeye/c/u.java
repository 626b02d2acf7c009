/*
 * Debug logging and self-reporting driven by four static flags. Flag a sends info messages to
 * Logcat and flag b sends errors there. Flag d sends messages to a file and is set by a() when a
 * tag file exists at the external storage root; entries are appended to that same file. Flag c, on
 * from the start, sends failure reports as "_DESelf_Debug" events through DCEvent. Call a() first,
 * since it is the only code here that sets d.
 */
package com.dataeye.c;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.dataeye.DCEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class u {
	public static boolean a = false;
	public static boolean b = false;
	private static boolean d = false;
	public static boolean c = true;

	/**
	 * Joins args with str between them, skipping null entries after the first. The first entry is
	 * appended even if null. Null or empty args give "". Example: a(",", "x", null, 3) gives
	 * "x,3".
	 */
	private static String a(String str, Object... args) {
		if (args == null || args.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		sb.append(args[0]);
		for (int i = 1; i < args.length; i++) {
			if (args[i] != null) {
				sb.append(str);
				sb.append(args[i].toString());
			}
		}
		return sb.toString();
	}

	// A tag file on external storage switches on file logging and the log flags
	public static void a() {
		// An empty path means external storage is not mounted, so file logging stays off.
		if (TextUtils.isEmpty(b())) {
			d = false;
		} else {
			String dir = b() + File.separator + "AbcDEfghijklmnopqrsTuvwxYz.tag";
			if (new File(dir).exists()) {
				d = true;
				// This only switches flags on: if the tag file later disappears, d goes back to
				// false but a and b stay true.
				a = a || d;
				b = b || d;
			} else {
				d = false;
			}
		}
	}

	/**
	 * Nothing is written unless a() found the tag file; the appended empty string leaves just a
	 * trailing space.
	 */
	public static void a(String msg) {
		if (d) {
			Log.e("DESelf_Tag", msg + " " + "");
		}
		if (d) {
			b("DESelf_Tag", msg + " " + "");
		}
	}

	public static void a(String LOG_TAG, String msg) {
		if (a) {
			Log.i(LOG_TAG, msg);
		}
		if (d) {
			b(LOG_TAG, msg, null);
		}
	}

	/**
	 * Sends the class, method, reason and comma-joined args as one event whenever c is set.
	 */
	public static void a(String clz, String method, String failReason, Object... args) {
		if (c) {
			Map m = new HashMap();
			m.put("clz", clz);
			m.put("method", method);
			m.put("failReason", failReason);
			m.put("args", a(",", args));

			DCEvent.onEvent("_DESelf_Debug", m);
		}
	}

	/**
	 * Logcat always gets the fixed tag DCLOG here; the caller's LOG_TAG reaches only the file.
	 */
	public static void a(String LOG_TAG, String message, Throwable throwable) {
		if (b) {
			Log.e("DCLOG", message, throwable);
		}
		if (d) {
			b(LOG_TAG, message, throwable);
		}
	}

	public static void a(String msg, Throwable exception) {
		if (d) {
			Log.e("DESelf_Tag", msg + "\n" + "", exception);
		}
		if (d) {
			b("DESelf_Tag", msg + "\n" + "", exception);
		}
	}

	/**
	 * Returns the external storage root, or "" when it is not mounted, which callers treat as no
	 * file logging.
	 */
	private static String b() {
		File f;
		final String state = Environment.getExternalStorageState();
		if (state.equals("mounted")) {
			f = Environment.getExternalStorageDirectory();
		} else {
			f = null;
		}
		return (f != null ? f.toString() : "");
	}

	public static void b(String message) {
		a("DCLOG", message);
	}

	private static void b(String LOG_TAG, String message) {
		b(LOG_TAG, message, null);
	}

	/**
	 * Appends one timestamped line, plus any stack trace, to the same tag file whose presence
	 * enables file logging.
	 */
	private static void b(String LOG_TAG, String message, Throwable throwable) {
		String storgePath = b();
		if (TextUtils.isEmpty(storgePath)) {
			return;
		}

		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd-HH-mm:ss:SSS", Locale.CHINA);
		String time = formater.format(new Date());

		StringBuffer t = new StringBuffer();
		t.append(time).append("    ").append(LOG_TAG).append("    ").append(message).append("\n");
		if (throwable != null) {
			new StringBuffer();
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			throwable.printStackTrace(pw);
			StringBuffer trace = sw.getBuffer();
			t.append("StackTrace:").append(trace).append("\n");
		}
		String date = null;
		FileWriter writer = null;
		try {
			date = storgePath + File.separator + "AbcDEfghijklmnopqrsTuvwxYz.tag";
			// The true flag opens the file in append mode, so earlier entries are kept.
			writer = new FileWriter(date, true);
			writer.write(t.toString());
			writer.close();
		} catch (Exception e) {
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
			}
		}
	}

	public static void b(String msg, Throwable e) {
		a("DCLOG", msg, e);
	}

	public static void c(String msg) {
		a("DCLOG", msg, null);
	}
}
