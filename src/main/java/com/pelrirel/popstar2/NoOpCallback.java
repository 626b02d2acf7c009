/*
 * Empty LoadListener handed to the help dialog opened from settings, so any onLoaded call on it
 * does nothing.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.listener.LoadListener;

final class NoOpCallback implements LoadListener {
	final SettingsHelpListener	owner;

	NoOpCallback(SettingsHelpListener settingshelplistener) {
		owner = settingshelplistener;
	}

	@Override
	public final void onLoaded() {
	}
}
