/*
 * Queues the given runnable on the stage once per board column, each run 0.12 s after the previous
 * one. With 10 columns, the runs start at 0, 0.12, and so on up to 1.08 s.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

// 每列依次延迟执行一次
final class DelayedRunTask implements Runnable {
	final FightStage stage;
	private final Runnable runnable;
	
	@Override
	public final void run() {	
			for (int i = 0; i < GameConfig.boxColumns; i++) {
				stage.addAction(Actions.sequence(Actions.delay(0.12F * i), Actions.run(runnable)));
			}
	}
	
	 DelayedRunTask(FightStage fightstage, Runnable runnable) {
	 	stage = fightstage;
	 	this.runnable = runnable;
	 }
}
