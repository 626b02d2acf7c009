/*
 * Builds the level-pass award popup: a background, a title, the award amount drawn with digit
 * images, a close button and a confirm button. The amount is chosen once from GameConfig.level and
 * handed to the confirm handler, which credits it; both handlers reach back through the
 * package-visible stage and callback fields.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.popstar2.listener.LoadListener;

public final class PassAwardDialog extends Group {
	FightStage stage;
	LoadListener callback;
	private Image	chargeBackground, titleImage, closeButton;
	NumberLabel										scoreDisplay;
	private ImageButton								confirmButton;
	/**
	 * Prefix of the per-level preference key that marks an award as claimed.
	 */
	public static String							freeAwardKey	= "FreeAwardLevel";

	public PassAwardDialog(FightStage stage, LoadListener callback) {
		this.callback = callback;
		this.stage = stage;
		chargeBackground = ImageLoader.loadImage("myCharge/my_charge_bg.png");
		chargeBackground.setPosition(360 - chargeBackground.getWidth() / 2, 150);
		addActor(chargeBackground);
		titleImage = ImageLoader.loadImage("passaward.png");
		titleImage.setPosition(360 - titleImage.getWidth() / 2, 340);
		addActor(titleImage);

		TextureRegion numberTextures = ImageLoader.loadRegion("num_passaward.png");
		scoreDisplay = new NumberLabel(numberTextures);
		// Levels past the table's length use its last entry, otherwise entry level-2; with five
		// entries level 3 reads index 1 and level 9 reads index 4. Level must be at least 2 for
		// the index to be valid.
		int awardNum = GameConfig.level>GameConfig.passAwardNums.length?GameConfig.passAwardNums[GameConfig.passAwardNums.length-1]:GameConfig.passAwardNums[GameConfig.level-2];
		scoreDisplay.setNumber(awardNum);
		scoreDisplay.placeAt(320, 540);
		// A single digit is shifted 20 to the right so it sits nearer the middle.
		if (awardNum < 10)
			scoreDisplay.placeAt(340, 540);
		this.addActor(scoreDisplay);

		closeButton = ImageLoader.loadImage("taskclose.png");
		closeButton.setPosition(590, 1030);
		closeButton.addListener(new PassAwardCloseListener(this));
		addActor(closeButton);

		confirmButton = ImageLoader.loadButton("passawarddo.png", "passawarddo1.png");
		confirmButton.setPosition(230, 208);
		addActor(confirmButton);
		confirmButton.addListener(new PassAwardConfirmListener(this, awardNum));
	}

}
