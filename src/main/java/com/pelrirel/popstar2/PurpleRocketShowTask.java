/*
 * Second stage of the rocket skill. It removes the yellow rocket, fires the boss callback with
 * null, then loads a new purple rocket image at the given height and animates it. The animation
 * hands off to PurpleRocketScaleTask and then to PurpleRocketHideTask, and both helpers reach the
 * stage through this task's task field.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.Point2;

/**
 * 展示紫色
 * */
final class PurpleRocketShowTask implements Runnable {
	final PurpleRocketTask task;
	private final BossCallback callback;
	private final Point2 point;

	@Override
	public final void run() {
		task.stage.yellow.remove();
        callback.onCallback(null);
        // A new image replaces stage.purple on each run, so the helper tasks act on this image
        // rather than on an earlier one.
        task.stage.purple = ImageLoader.loadImage("rocket_zs.png");
        // The centred origin makes the vertical squash shrink toward the image's middle line
        // instead of its bottom.
        task.stage.purple.setOrigin(task.stage.purple.getWidth() / 2.0f, task.stage.purple.getHeight() / 2.0f);
        // x is 0, so the rocket starts at the stage's left edge; y comes from the point handed
        // down by PurpleRocketTask.
        task.stage.purple.setPosition(0.0f, point.y);
        task.stage.purple.clearActions();
        task.stage.purple.setVisible(true);
        task.stage.addActor(task.stage.purple);
        ScaleToAction squash = Actions.scaleTo(1.0F, 0.7F, 0.3F);
        RunnableAction runScaleTask = Actions.run(new PurpleRocketScaleTask(this));
        RunnableAction runHideTask = Actions.run(new PurpleRocketHideTask(this));
        // Squashes height to 0.7 over 0.3 seconds, then starts the fade, then hides once it is done.
        task.stage.purple.addAction(Actions.sequence(squash, runScaleTask, Actions.delay(0.05F), runHideTask));
	}

    PurpleRocketShowTask(PurpleRocketTask rockettask, BossCallback callback, Point2 point) {
    	task = rockettask;
    	this.callback = callback;
    	this.point = point;
    }
}
