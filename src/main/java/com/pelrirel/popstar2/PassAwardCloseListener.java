/*
 * Close handler for the pass-award dialog: removes the dialog from its parent, then runs the
 * dialog's callback if one was given, without changing the star count.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PassAwardCloseListener extends ClickListener {
	final PassAwardDialog dialog;

	PassAwardCloseListener(PassAwardDialog passAwardDialog) {
		dialog = passAwardDialog;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		dialog.remove();
		if (dialog.callback != null)
			dialog.callback.onLoaded();
	}
}
