/*
 * Runs under Robolectric with external storage reported as mounted and checks two things: log
 * lines go to the tag file only when that file already exists, and a failure report is recorded as
 * a debug event.
 */
package com.dataeye.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.dataeye.DCEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class uTest {
	private File tag;

	@Before
	public void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tag = new File(Environment.getExternalStorageDirectory(), "AbcDEfghijklmnopqrsTuvwxYz.tag");
	}

	@Test
	public void tagFileTurnsOnFileLogging() throws Exception {
		tag.createNewFile();
		u.a();
		u.a("MyTag", "hello", new IllegalStateException("boom"));
		String text = new String(Files.readAllBytes(tag.toPath()), "UTF-8");
		// A logged line carries tag and message separated by four spaces and ends with a newline;
		// the exception follows after a StackTrace: prefix.
		assertTrue(text.contains("    MyTag    hello\n"));
		assertTrue(text.contains("StackTrace:java.lang.IllegalStateException: boom"));
	}

	@Test
	public void withoutTagFileNothingIsWritten() {
		u.a();
		u.a("MyTag", "hello", new IllegalStateException("boom"));
		assertFalse(tag.exists());
	}

	@Test
	public void failureGoesToDCEvent() {
		// The args a, null and 2 arrive as "a,2": the null is left out and the rest are joined
		// with commas.
		u.a("Clz", "run", "why", "a", null, 2);
		Map.Entry<String, Map> e = DCEvent.sent.get(DCEvent.sent.size() - 1);
		assertEquals("_DESelf_Debug", e.getKey());
		assertEquals(Map.of("clz", "Clz", "method", "run", "failReason", "why", "args", "a,2"), e.getValue());
	}
}
