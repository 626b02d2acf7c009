/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package com.pelrirel.popstar2;

public interface Callback {
	public void call();
}
