package com.pelrirel.popstar2;

/**
 * Runs after the hero's yellow skill: the yellow skill is used up and the boss takes the hit.
 */
final class DaBaiStartTask implements Runnable {
	final FightStage stage;

	DaBaiStartTask(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void run() {
		stage.isYellowUsing = false;
		stage.isYellowHurt = false;
		stage.onChange(StarBox.STATE_ACTIVE);
	}
}
