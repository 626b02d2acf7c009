/*
 * Opens the star purchase on a click only while stage.isTouchable is true, so the click is ignored
 * while the stage has touch switched off.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TouchBuyStarListener extends ClickListener {
	final FightStage stage;
	
	TouchBuyStarListener(FightStage fightstage) {
		stage = fightstage;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (stage.isTouchable) {
			stage.buyStar(null);
		}
	}
}
