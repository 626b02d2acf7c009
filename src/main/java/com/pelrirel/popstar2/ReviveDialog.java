/*
 * Builds the revive popup: a background, a time or step description, the fixed number 30, a
 * confirm button and a close button. Closing removes the popup and runs the callback; the confirm
 * action comes only from addConfirmListener.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.popstar2.listener.LoadListener;

public final class ReviveDialog extends Group {
	public ReviveDialog(int subtype, final LoadListener callback) {
		Image groupBg = ImageLoader.loadImage("group_bg.png");
		groupBg.setPosition(360 - groupBg.getWidth() / 2, 640 - groupBg.getHeight() / 2);
		addActor(groupBg);

		String bgRes = "revive_bg_time";
		// Subtype 0 picks the time text; any other value picks the step text.
		if (subtype == 0)
			bgRes = "revive_bg_time";
		else
			bgRes = "revive_bg_step";
		Image descBg = ImageLoader.loadImage(bgRes + ".png");
		descBg.setPosition(360 - descBg.getWidth() / 2, 640 - descBg.getHeight() / 2 + 20);
		addActor(descBg);

		TextureRegion numberTextures = ImageLoader.loadRegion("num_passaward.png");
		NumberLabel scoreDisplay = new NumberLabel(numberTextures);
		scoreDisplay.setNumber(30);
		scoreDisplay.placeAt(350, 695);
		addActor(scoreDisplay);

		confirmButton = ImageLoader.loadButton("tips_btn_sure_1.png", "tips_btn_sure_2.png");
		confirmButton.setPosition(360 - confirmButton.getWidth() / 2, 395);
		addActor(confirmButton);

		Image closeBg = ImageLoader.loadImage("taskclose.png");
		closeBg.setPosition(545, 805);
		addActor(closeBg);
		closeBg.addListener(new ReviveCloseListener(this, callback));

	}

	private ImageButton	confirmButton;

	/**
	 * The confirm button gets no handler in the constructor, so callers must add one here for it
	 * to do anything.
	 */
	public final void addConfirmListener(ClickListener listener) {
		confirmButton.addListener(listener);
	}

}
