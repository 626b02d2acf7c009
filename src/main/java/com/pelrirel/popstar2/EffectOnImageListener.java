/*
 * Click handler on the lit overlay of the effect switch: plays the button sound, flips the saved
 * sound-effect flag and asks the settings dialog to rebuild its switches.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.SoundManager;

final class EffectOnImageListener extends ClickListener {
	final SettingsDialog	owner;

	EffectOnImageListener(SettingsDialog settingsDialog) {
		owner = settingsDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundManager.getInstance().play("button_down");
		// Reads KEY_EFFECT, true when unset, stores its opposite and flushes it to storage before
		// the rebuild.
		ImageLoader.putPref("KEY_EFFECT", !(Boolean) ImageLoader.getPref("KEY_EFFECT", true));
		ImageLoader.flushPrefs();
		owner.refresh();
	}
}
