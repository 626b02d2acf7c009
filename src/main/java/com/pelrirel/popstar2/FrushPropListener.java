/*
 * A click handler that passes a click on the refresh prop to the fight stage's propFrushStar,
 * after ClickListener's own click handling.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The refresh prop: recolours every star.
 */
final class FrushPropListener extends ClickListener {
	final FightStage stage;

	FrushPropListener(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		stage.propFrushStar();
	}
}
