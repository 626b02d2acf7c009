/*
 * Wraps stage.usePropFrushStar() in a Runnable so the board refresh can run from an action.
 */
package com.pelrirel.popstar2;

/**
 * 刷新星星
 * */
final class UsePropFlushStarTask implements Runnable {
	final FightStage stage;

	@Override
	public final void run() {
		stage.usePropFrushStar();
	}

	UsePropFlushStarTask(FightStage fightstage) {
		stage = fightstage;
	}
}
