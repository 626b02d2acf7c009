/*
 * Ends the purple rocket: it hides the image, sets scaleY to 10 and alpha back to 1, which undoes
 * the squash and fade from PurpleRocketScaleTask.
 */
package com.pelrirel.popstar2;

/**
 * 隐藏紫色
 * */
final class PurpleRocketHideTask implements Runnable {
	final PurpleRocketShowTask showTask;
	
	@Override
	public final void run() {
		showTask.task.stage.purple.setVisible(false);
        showTask.task.stage.purple.setScaleY(10.0f);
        showTask.task.stage.purple.getColor().a = 1.0f;
	}

	PurpleRocketHideTask(PurpleRocketShowTask rockettask) {
		showTask = rockettask;
	}
}
