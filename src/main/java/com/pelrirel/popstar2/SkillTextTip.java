package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.popstar2.listener.LoadListener;

/**
 * Level 1's tip on the skill bar. It covers the screen, so a tap anywhere removes it and calls the
 * listener.
 */
final class SkillTextTip extends Group {
	final FightStage stage;

	SkillTextTip(FightStage stage, final LoadListener listener) {
		this.stage = stage;
		setSize(720, 1280);
		Image tip = ImageLoader.loadImage("skill_tip.png");
		tip.setPosition(120, 860);
		addActor(tip);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				remove();
				listener.onLoaded();
			}
		});
	}
}
