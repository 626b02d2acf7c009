/*
 * A banner with a background centred vertically on the group's origin, a large white level label
 * and a smaller yellow goal label, using the fight stage's two fonts. setMode rewrites both texts
 * from GameConfig.level and the stage's curStep.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.pelrirel.common.ImageLoader;

/**
 * The banner that slides in at a level's start: the level number and the goal of its mode (0
 * timed, 1 steps).
 */
final class LevelGroup extends Group {
	final FightStage stage;
	private final Label levelLabel;
	private final Label goalLabel;

	LevelGroup(FightStage stage, int mode) {
		this.stage = stage;
		Image bg = ImageLoader.loadImage("level_bg.png");
		bg.setPosition(0, -bg.getHeight() / 2);
		addActor(bg);
		levelLabel = new Label("", new LabelStyle(stage.levelWord0, Color.WHITE));
		levelLabel.setFontScale(2.0F);
		addActor(levelLabel);
		goalLabel = new Label("", new LabelStyle(stage.levelWord1, Color.YELLOW));
		goalLabel.setFontScale(1.5F);
		addActor(goalLabel);
		setMode(mode);
	}

	final void setMode(int mode) {
		levelLabel.setText("Level " + GameConfig.level);
		levelLabel.setPosition(20, 10);
		// curStep is read at call time, so setMode must follow the new level's curStep. Mode 0
		// reads in seconds and any other mode in steps: curStep 30 in mode 1 gives "Beat the boss
		// in 30 steps".
		goalLabel.setText(mode == 0 ? "Beat the boss in " + stage.curStep + " seconds"
				: "Beat the boss in " + stage.curStep + " steps");
		goalLabel.setPosition(20, -50);
	}
}
