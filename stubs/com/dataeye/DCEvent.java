// Stand-in for the analytics SDK's DCEvent: instead of sending an event to the analytics service,
// it logs the event and keeps it in sent.
package com.dataeye;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class DCEvent {
	/** Every event sent, in order: the event id and its parameters. */
	public static final List<Map.Entry<String, Map>> sent = new ArrayList<Map.Entry<String, Map>>();

	public static void onEvent(String eventId, Map params) {
		Logger.getLogger("DCEvent").info(eventId + " " + params);
		sent.add(new AbstractMap.SimpleImmutableEntry<String, Map>(eventId, params));
	}
}
