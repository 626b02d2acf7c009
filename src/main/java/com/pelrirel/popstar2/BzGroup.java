/*
 * The title pops from half to full size over 0.3 seconds, holds for one second and hides itself.
 * It then calls the fight stage's callWhiteBzAfterBzGroup.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelrirel.common.ImageLoader;

/**
 * The rampage intro: shown briefly, then the rampage starts on the fight stage.
 */
final class BzGroup extends Group {
	final FightStage stage;

	BzGroup(FightStage stage) {
		this.stage = stage;
		Image title = ImageLoader.loadImage("bz_title.png");
		addActor(title);
		// The origin sits at the title's centre, so the scale grows from the middle, not from the
		// bottom-left.
		setOrigin(title.getWidth() / 2, title.getHeight() / 2);
	}

	final void play() {
		setScale(0.5F);
		// Clearing first lets a replay restart the sequence from the beginning.
		clearActions();
		addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.3F), Actions.delay(1.0F), Actions.visible(false),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						stage.callWhiteBzAfterBzGroup();
					}
				})));
	}
}
