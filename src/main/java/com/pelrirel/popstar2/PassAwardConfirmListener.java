/*
 * Confirm handler for the pass-award dialog: adds the award to the star count, refreshes the
 * stage's star display, marks this level's award as claimed and runs the dialog's callback if set.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;

final class PassAwardConfirmListener extends ClickListener {
	final PassAwardDialog dialog;

	PassAwardConfirmListener(PassAwardDialog passAwardDialog, int awardNum) {
		dialog = passAwardDialog;
		this.awardNum = awardNum;
	}

	private final int	awardNum;

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		ImageLoader.setStarNum(ImageLoader.getStarNum() + awardNum);
		dialog.stage.updateStarNum();
		// The key is the prefix plus the level, e.g. FreeAwardLevel4 for level 4.
		ImageLoader.putPref(PassAwardDialog.freeAwardKey + GameConfig.level, true);
		ImageLoader.flushPrefs();
		if (dialog.callback != null)
			dialog.callback.onLoaded();
	}
}
