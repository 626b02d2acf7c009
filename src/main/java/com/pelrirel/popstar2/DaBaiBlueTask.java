package com.pelrirel.popstar2;

/**
 * Runs after the hero's blue skill: the blue skill is used up and the boss takes the hit.
 */
final class DaBaiBlueTask implements Runnable {
	final FightStage stage;

	DaBaiBlueTask(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void run() {
		stage.isBuleUsing = false;
		stage.onChange(StarBox.STATE_ACTIVE);
	}
}
