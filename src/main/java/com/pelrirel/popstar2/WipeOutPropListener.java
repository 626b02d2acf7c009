package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The wipe-out prop: destroys every star of the skill's colour.
 */
final class WipeOutPropListener extends ClickListener {
	final FightStage stage;

	WipeOutPropListener(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		stage.propWipeOutStar();
	}
}
