/*
 * Capture listener on the music knob in the settings dialog: plays the button sound, flips the
 * saved music flag and asks the dialog to rebuild its switches.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.SoundManager;

final class MusicKnobListener extends ClickListener {
	final SettingsDialog	owner;

	MusicKnobListener(SettingsDialog settingsDialog) {
		owner = settingsDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundManager.getInstance().play("button_down");
		// Reads KEY_MUSIC, true when unset, stores its opposite and flushes it to storage before
		// the rebuild.
		ImageLoader.putPref("KEY_MUSIC", !(Boolean) ImageLoader.getPref("KEY_MUSIC", true));
		ImageLoader.flushPrefs();
		owner.refresh();
	}
}
