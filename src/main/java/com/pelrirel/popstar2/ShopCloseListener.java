/*
 * Close handler for the shop dialog: plays the button sound, removes the dialog from its parent
 * and then runs the callback passed to the dialog.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.SoundManager;
import com.pelrirel.popstar2.listener.LoadListener;

final class ShopCloseListener extends ClickListener {
	final ShopDialog	owner;

	ShopCloseListener(ShopDialog shopDialog, LoadListener callback) {
		owner = shopDialog;
		this.callback = callback;
	}

	private final LoadListener	callback;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		SoundManager.getInstance().play("button_down");
		owner.remove();
		// Called unguarded, so the dialog must be given a non-null callback.
		callback.onLoaded();
	}
}
