package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;

/**
 * The damage of one hit over the boss: a burst (backStage) under the number (frontStage), gold
 * for a strong hit. Both hide again shortly after.
 */
final class AttackEffect extends Group {
	final Image backStage;
	final NumberLabel frontStage;

	AttackEffect() {
		backStage = ImageLoader.loadImage("hurt_bg.png");
		backStage.setPosition(-backStage.getWidth() / 2, -backStage.getHeight() / 2);
		addActor(backStage);
		frontStage = new NumberLabel(ImageLoader.loadRegion("numstar.png"));
		addActor(frontStage);
		backStage.setVisible(false);
		frontStage.setVisible(false);
	}

	final void play(int damage, boolean special) {
		frontStage.setNumber(damage);
		frontStage.setCenterPosition(0, 0);
		backStage.setColor(special ? Color.GOLD : Color.WHITE);
		backStage.setVisible(true);
		frontStage.setVisible(true);
		clearActions();
		addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new HideOwnerScreensTask(this))));
	}
}
