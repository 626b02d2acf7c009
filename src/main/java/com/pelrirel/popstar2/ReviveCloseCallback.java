/*
 * Closes the revive dialog without reviving: onLoaded removes the revive group first, then reports
 * the failed revive to the stage with the time type fixed at construction.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.listener.LoadListener;

/**
 * The revive dialog was closed without reviving.
 */
final class ReviveCloseCallback implements LoadListener {
	final FightStage stage;
	private final int timeType;

	ReviveCloseCallback(FightStage stage, int timeType) {
		this.stage = stage;
		this.timeType = timeType;
	}

	@Override
	public final void onLoaded() {
		stage.removeReviveGroup();
		stage.reviveFail(timeType);
	}
}
