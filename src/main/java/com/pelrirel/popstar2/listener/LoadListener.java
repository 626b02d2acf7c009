package com.pelrirel.popstar2.listener;

/**
 * Told when a panel or step it was handed to has finished.
 */
public interface LoadListener {
	void onLoaded();
}
