// Stand-in for the analytics SDK's j: a step run on the database after a task's SQL.
package com.dataeye.c;

import android.database.sqlite.SQLiteDatabase;

interface j {
	void a(SQLiteDatabase db);
}
