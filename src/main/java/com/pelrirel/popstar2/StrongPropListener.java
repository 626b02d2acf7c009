/*
 * Forwards a click on the strong prop's button to FightStage.propDaBaiAutoSkillStrong; the
 * listener keeps no state of its own beyond the stage.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The strong prop: doubles the next skill hit.
 */
final class StrongPropListener extends ClickListener {
	final FightStage stage;

	StrongPropListener(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		stage.propDaBaiAutoSkillStrong();
	}
}
