// Stand-in for the analytics SDK's n: a database task, run on the database it is given.
package com.dataeye.c;

import android.database.sqlite.SQLiteDatabase;

abstract class n {
	k a;

	abstract Object a(SQLiteDatabase db);
}
