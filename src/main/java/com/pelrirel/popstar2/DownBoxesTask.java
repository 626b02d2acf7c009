/*
 * Calls downBoxes for the current starBoxIndex, then advances the index, so each run handles the
 * next index.
 */
package com.pelrirel.popstar2;

/**
 * 下降
 * */
final class DownBoxesTask implements Runnable {
	final FightStage stage;
	@Override
	public final void run() {	
		stage.downBoxes(stage.starBoxIndex);
        stage.starBoxIndex++; 
	}
	
	DownBoxesTask(FightStage fightstage) {
    	stage = fightstage;
	}
}
