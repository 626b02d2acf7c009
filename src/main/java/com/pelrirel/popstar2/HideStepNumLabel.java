/*
 * Hides the label held in stage.stepNumLabel, read at run time, so a label swapped in by
 * SetStepNumLabel is the one hidden.
 */
package com.pelrirel.popstar2;

/**
 * 隐藏
 * */
final class HideStepNumLabel implements Runnable {
	final FightStage stage;
	
	@Override
	public final void run() {
		stage.stepNumLabel.setVisible(false);
	}

	HideStepNumLabel(FightStage fightstage) {
		stage = fightstage;
	}
}
