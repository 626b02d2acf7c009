/*
 * Checks that a, called with null on a q built with null, returns a non-null object and a
 * different one on a second call.
 */
package com.dataeye.c;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class qTest {
	@Test
	public void answersANewObject() {
		q task = new q(null);
		Object first = task.a(null);
		assertNotNull(first);
		assertNotSame(first, task.a(null));
	}
}
