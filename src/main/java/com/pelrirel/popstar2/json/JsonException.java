package com.pelrirel.popstar2.json;

/**
 * A missing key, a value of another type, or text that is not JSON.
 */
public class JsonException extends Exception {
	public JsonException(String message) {
		super(message);
	}
}
