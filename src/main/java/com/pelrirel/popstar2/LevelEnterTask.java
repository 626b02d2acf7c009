package com.pelrirel.popstar2;

/**
 * Shows the level banner, with the current level and goal, as it starts to slide in; the step
 * label shows the level's steps (or seconds).
 */
final class LevelEnterTask implements Runnable {
	final FightStage stage;

	LevelEnterTask(FightStage stage) {
		this.stage = stage;
	}

	@Override
	public final void run() {
		stage.levelGroup.setMode(GameConfig.gameMode);
		stage.levelGroup.setVisible(true);
		stage.updateStepNum(stage.curStep);
	}
}
