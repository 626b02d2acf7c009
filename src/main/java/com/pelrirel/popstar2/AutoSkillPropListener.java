/*
 * A click handler that passes a click on the refresh-skill prop to the fight stage's
 * propFlushDaBaiAutoSkill.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The refresh-skill prop: draws another skill.
 */
final class AutoSkillPropListener extends ClickListener {
	final FightStage stage;

	AutoSkillPropListener(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		stage.propFlushDaBaiAutoSkill();
	}
}
