/*
 * Runs a plain CREATE and a bound INSERT through y's a against an in-memory SQLite database, then
 * reads the single row back to check both took effect.
 */
package com.dataeye.c;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class yTest {
	@Test
	public void runsPlainAndBoundSql() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		new y("CREATE TABLE t (name TEXT, num INTEGER)", null).a(db);
		// The object array fills the two placeholders in order; the CREATE passes null, having
		// none.
		new y("INSERT INTO t VALUES (?, ?)", new Object[] {"x", 5}).a(db);
		Cursor cur = db.rawQuery("SELECT name, num FROM t", null);
		cur.moveToFirst();
		assertEquals(1, cur.getCount());
		assertEquals("x", cur.getString(0));
		assertEquals(5, cur.getInt(1));
		cur.close();
		db.close();
	}
}
