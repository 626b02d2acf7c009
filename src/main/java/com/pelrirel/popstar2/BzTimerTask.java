package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Timer;

/**
 * The rampage countdown: one second less on the step label each run; at 0 the rampage ends.
 */
final class BzTimerTask extends Timer.Task {
	final FightStage stage;

	BzTimerTask(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void run() {
		if (stage.bzSecond > 0) {
			stage.bzSecond--;
		}
		stage.updateStepNum(stage.bzSecond);
		if (stage.bzSecond <= 0) {
			stage.endWhiteBz(true);
		}
	}
}
