package com.pelrirel.popstar2;

/**
 * Runs when a refilled star has landed in its cell: a super star shows its effect.
 */
final class PatchStarTask implements Runnable {
	final FightStage stage;
	private final StarBox box;

	PatchStarTask(FightStage stage, StarBox box) {
		this.stage = stage;
		this.box = box;
	}

	@Override
	public final void run() {
		box.showSuperEffect();
	}
}
