/*
 * Help button handler in the settings dialog: plays the button sound and opens a help dialog,
 * given an empty callback, on top of the settings.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;

final class SettingsHelpListener extends ClickListener {
	final SettingsDialog	owner;

	SettingsHelpListener(SettingsDialog settingsDialog) {
		owner = settingsDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundManager.getInstance().play("button_down");
		HelpDialog helpDialog = new HelpDialog(new NoOpCallback(this));
		// Added as a child of the settings dialog, so it is removed along with it.
		owner.addActor(helpDialog);
	}
}
