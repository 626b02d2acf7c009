/*
 * Begins the purple rocket's exit by adding two actions that run in parallel on the image. One
 * squashes the height to 0.1 and the other fades alpha to 0, both over 0.05 s. The 0.05 s delay in
 * PurpleRocketShowTask matches this, so the hide runs as they finish.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

final class PurpleRocketScaleTask implements Runnable {
	final PurpleRocketShowTask showTask;
	
	 PurpleRocketScaleTask(PurpleRocketShowTask rockettask) {
		showTask = rockettask;
	}

	@Override
	public final void run() {
		ScaleToAction squash = Actions.scaleTo(1.0F, 0.1F, 0.05F);
        AlphaAction fade = Actions.alpha(0.0f, 0.05F);
        showTask.task.stage.purple.addAction(squash);
        showTask.task.stage.purple.addAction(fade);
	}
}
