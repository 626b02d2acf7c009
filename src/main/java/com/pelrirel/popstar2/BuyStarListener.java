/*
 * Opens the star purchase with no follow-up callback on every click, without checking
 * stage.isTouchable as TouchBuyStarListener does.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BuyStarListener extends ClickListener {
	final FightStage stage;
	
	BuyStarListener(FightStage fightstage) {
		stage = fightstage;
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		stage.buyStar(null);
	}
}
