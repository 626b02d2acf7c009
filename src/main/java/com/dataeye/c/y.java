/*
 * Task that runs one SQL statement on the given database, passing bind arguments only when they
 * are non-null, then runs f if set, and returns null.
 */
package com.dataeye.c;

import android.database.sqlite.SQLiteDatabase;

final class y extends n {
	private String  d;
	private Object[]  e;
	private j f;
	
	public y(String sql, Object[] bindArgs) {
		d = sql;
		e		= bindArgs;
	}

	@Override
	public final Object a(SQLiteDatabase db) {
		if(e == null)
		{
			db.execSQL(d);
		}
		else
		{
			db.execSQL(d, e);
		}
		
		if(f != null)
		{
			f.a(db);
		}
		
		return null;
	}
}
