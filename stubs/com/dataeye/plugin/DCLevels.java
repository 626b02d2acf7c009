// Stand-in for the analytics SDK's DCLevels: instead of reporting level progress to the analytics
// service, it logs each report and keeps it in sent.
package com.dataeye.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class DCLevels {
	/** Every report sent, in order, as logged: "begin 3", "complete 3", "fail 3 reason". */
	public static final List<String> sent = new ArrayList<String>();

	public static void begin(String levelId) {
		Logger.getLogger("DCLevels").info("begin " + levelId);
		sent.add("begin " + levelId);
	}

	public static void complete(String levelId) {
		Logger.getLogger("DCLevels").info("complete " + levelId);
		sent.add("complete " + levelId);
	}

	public static void fail(String levelId, String failReason) {
		Logger.getLogger("DCLevels").info("fail " + levelId + " " + failReason);
		sent.add("fail " + levelId + " " + failReason);
	}
}
