/*
 * Task that ignores the database and returns a new Object, keeping the given k in field a.
 */
package com.dataeye.c;

import android.database.sqlite.SQLiteDatabase;

final class q extends n {

	public q(k dbHook) {
		this.a = dbHook;
	}

	@Override
	public final Object a(SQLiteDatabase db) {
		return new Object();
	}
}
