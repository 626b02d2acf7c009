/*
 * Timer tick for timed play. It takes curStep down by one without going below zero. Once it
 * reaches zero, it stops the timer and, if the boss still has HP, opens the timed revive dialog.
 * It then shows the new count.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Timer;

/**
 * 计时
 */
final class StepTimerTask extends Timer.Task  {

	final FightStage stage;
	@Override
	public final void run() {
		if (stage.curStep > 0) {
			stage.curStep--;
        }
        if (stage.curStep <= 0) {
            stage.stepTimer.stop();
            if(stage.mboss.getHp() > 0){
        		stage.callReviveGroup(0);
            }
        }
        stage.updateStepNum(stage.curStep);
   
	}

	StepTimerTask(FightStage fightstage) {
		stage = fightstage;
	}
}
