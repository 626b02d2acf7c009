package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.pelrirel.common.ImageLoader;

/**
 * The revive dialog's confirm: with 30 stars or more the revive is paid and play goes on; with
 * fewer, stars are bought first and a paid purchase revives.
 */
final class ReviveConfirmCallback extends ClickListener implements Callback {
	final FightStage stage;
	private final int timeType;

	ReviveConfirmCallback(FightStage stage, int timeType) {
		this.stage = stage;
		this.timeType = timeType;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		if (ImageLoader.getStarNum() >= 30) {
			call();
		} else {
			stage.buyStar(this);
		}
	}

	@Override
	public final void call() {
		if (ImageLoader.getStarNum() >= 30) {
			stage.handleDataReviveSucc(timeType);
			stage.removeReviveGroup();
			stage.reviveSucc(timeType);
			stage.updateStarNum();
			stage.isTouchable = true;
			stage.isCanBack = true;
		}
	}
}
