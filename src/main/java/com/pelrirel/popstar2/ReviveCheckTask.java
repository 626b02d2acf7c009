/*
 * Calls callReviveGroup with GameConfig.gameMode, so the revive dialog matches timed or step play.
 */
package com.pelrirel.popstar2;

// 步数用完且 boss 未被打败时调出复活界面
final class ReviveCheckTask implements Runnable {
	final FightStage stage;
	
	@Override
	public final void run() {
        if (stage.curStep <= 0 && stage.mboss.getHp() > 0) {
        	stage.callReviveGroup(GameConfig.gameMode);
        }
	}

	ReviveCheckTask(FightStage fightstage) {
		stage = fightstage;
	}
}
