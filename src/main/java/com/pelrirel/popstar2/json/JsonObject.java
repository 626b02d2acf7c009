/*
 * Turns JSON text into nested JsonObject and JsonArray values and back: the text constructor
 * parses with libGDX's JsonReader, convert walks the JsonValue tree, the typed getters check a
 * stored value's type, and toString writes entries in insertion order through write, which
 * JsonArray shares.
 */
package com.pelrirel.popstar2.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.SerializationException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object kept as an ordered map; parsed with libGDX's JsonReader, written by toString.
 */
public class JsonObject {
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public JsonObject() {
	}

	/**
	 * Any top-level value other than an object, such as an array or a bare number, is rejected,
	 * and reader errors become JsonException.
	 */
	public JsonObject(String text) throws JsonException {
		Object parsed;
		try {
			parsed = convert(new JsonReader().parse(text));
		} catch (SerializationException e) {
			throw new JsonException(e.getMessage());
		}
		if (!(parsed instanceof JsonObject)) {
			throw new JsonException("not a JSON object: " + text);
		}
		values.putAll(((JsonObject) parsed).values);
	}

	/**
	 * JSON null maps to Java null; whole numbers are cast from long to int, so 4294967297 becomes
	 * 1.
	 */
	private static Object convert(JsonValue value) {
		if (value == null || value.isNull()) {
			return null;
		}
		if (value.isObject()) {
			JsonObject object = new JsonObject();
			for (JsonValue child = value.child; child != null; child = child.next) {
				// A repeated key overwrites the earlier value but keeps the first key's place in
				// the map.
				object.values.put(child.name, convert(child));
			}
			return object;
		}
		if (value.isArray()) {
			JsonArray array = new JsonArray();
			for (JsonValue child = value.child; child != null; child = child.next) {
				array.add(convert(child));
			}
			return array;
		}
		if (value.isBoolean()) {
			return value.asBoolean();
		}
		if (value.isLong()) {
			return (int) value.asLong();
		}
		if (value.isDouble()) {
			return value.asDouble();
		}
		return value.asString();
	}

	/**
	 * containsKey separates a key stored with null, which returns null, from a missing key, which
	 * throws.
	 */
	public Object get(String key) throws JsonException {
		if (!values.containsKey(key)) {
			throw new JsonException("no value for " + key);
		}
		return values.get(key);
	}

	public int getInt(String key) throws JsonException {
		Object value = get(key);
		if (!(value instanceof Number)) {
			throw new JsonException(key + " is not a number");
		}
		// Doubles pass too and are truncated, so 2.9 reads as 2.
		return ((Number) value).intValue();
	}

	public JsonArray getArray(String key) throws JsonException {
		Object value = get(key);
		if (!(value instanceof JsonArray)) {
			throw new JsonException(key + " is not an array");
		}
		return (JsonArray) value;
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putArray(String key, JsonArray value) {
		values.put(key, value);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			// Anything beyond the opening brace means an entry was written, so each entry but the
			// first gets a leading comma.
			if (sb.length() > 1) {
				sb.append(',');
			}
			write(sb, entry.getKey());
			sb.append(':');
			write(sb, entry.getValue());
		}
		return sb.append('}').toString();
	}

	/**
	 * Only quotes and backslashes are escaped in strings; every other value, null and nested
	 * objects and arrays included, is appended in its string form.
	 */
	static void write(StringBuilder sb, Object value) {
		if (value instanceof String) {
			sb.append('"');
			for (char c : ((String) value).toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\');
				}
				sb.append(c);
			}
			sb.append('"');
		} else {
			sb.append(value);
		}
	}
}
