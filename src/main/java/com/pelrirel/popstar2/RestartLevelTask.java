/*
 * Restarts the level. In timed mode (0) it starts the step timer; otherwise it stops the timer if
 * there is one. It then rebuilds the boss, then the board.
 */
package com.pelrirel.popstar2;

//  重新开始游戏
final class RestartLevelTask implements Runnable {
	final FightStage stage;
	
	RestartLevelTask(FightStage fightStage) {
		stage = fightStage;
	}
	
	@Override
	public void run() {
		if (GameConfig.gameMode == 0) {
			stage.stepTimer.start();
		} else if (stage.stepTimer != null) {
			stage.stepTimer.stop();
		}
		stage.initBossAndDaBai();
		stage.initBoxs();
	}
}
