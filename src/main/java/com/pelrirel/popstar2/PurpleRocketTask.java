/*
 * Start of the purple rocket chain. It waits 0.1 s on the stage, then runs PurpleRocketShowTask
 * with the same callback and point.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.pelrirel.common.Point2;

/**
 * 发射紫色
 * */
final class PurpleRocketTask implements Runnable {
	final FightStage stage;
	private final BossCallback callback;
	private final Point2 point;

	@Override
	public final void run() {
		// The show task keeps this object and reaches the stage through it.
		RunnableAction runShowTask = Actions.run(new PurpleRocketShowTask(this, callback, point));
        stage.addAction(Actions.sequence(Actions.delay(0.1f), runShowTask));
	}

	PurpleRocketTask(FightStage fightstage, BossCallback bosscallback, Point2 point) {
		 stage = fightstage;
		 callback = bosscallback;
		 this.point = point;
	}
}
