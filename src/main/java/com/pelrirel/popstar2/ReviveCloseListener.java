/*
 * Close handler for the revive popup: removes the popup from its parent, then runs the given
 * callback, which must not be null since it is called unchecked.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.popstar2.listener.LoadListener;

final class ReviveCloseListener extends ClickListener {
	final ReviveDialog owner;

	ReviveCloseListener(ReviveDialog reviveDialog, LoadListener callback) {
		owner = reviveDialog;
		this.callback = callback;
	}

	private final LoadListener	callback;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		owner.remove();
		callback.onLoaded();
	}
}
