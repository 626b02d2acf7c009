package com.pelrirel.popstar2.json;

import java.util.ArrayList;

/**
 * An ordered list of JSON values: JsonObject, JsonArray, String, Integer, Double, Boolean or null.
 */
public class JsonArray {
	final ArrayList<Object> values = new ArrayList<Object>();

	public void add(Object value) {
		values.add(value);
	}

	public Object get(int index) {
		return values.get(index);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			JsonObject.write(sb, values.get(i));
		}
		return sb.append(']').toString();
	}
}
