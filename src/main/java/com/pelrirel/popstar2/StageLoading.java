/*
 * Shows the loading picture and queues a StageLoadingRunnable behind a one-second delay; the delay
 * counts only time passed to act, so the runnable fires once the stage has been acted for a
 * second.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.pelrirel.common.ImageLoader;

/**
 * The first screen: the loading picture, then the menu after a short delay.
 */
public class StageLoading extends BaseStage {
	SceneManager popStar2;

	public StageLoading(SceneManager popStar2, Object param) {
		super(param);
		this.popStar2 = popStar2;
	}

	@Override
	public void init(Object param) {
		addActor(ImageLoader.loadImage("loading.jpg"));
		addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new StageLoadingRunnable(this))));
	}

	@Override
	public void reStart(Object param) {
		// Running init again adds a further picture and queues a further runnable.
		init(param);
	}

	@Override
	public void back() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
