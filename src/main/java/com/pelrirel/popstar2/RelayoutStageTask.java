/*
 * Wraps stage.relayout() in a Runnable so it can run from an action or a deferred call.
 */
package com.pelrirel.popstar2;

/**
 * 重新在舞台布局
 */
final class RelayoutStageTask implements Runnable {
	final FightStage stage;
	
	@Override
	public final void run() { 
		stage.relayout();
	}

	 RelayoutStageTask(FightStage fightstage) {
		stage = fightstage;
	}
}
