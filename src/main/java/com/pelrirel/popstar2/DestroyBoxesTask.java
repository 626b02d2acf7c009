/*
 * Takes the next batch of stars from stage.destroyBoxs. For each star in it, the task resets the
 * flag to 0, hides the hint and starts the remove animation.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Array;

/**
 * 销毁星星
 */
final class DestroyBoxesTask implements Runnable {
	final FightStage stage;
	
	@Override
	public final void run() {
		Array<StarBox> destroyArray = (Array<StarBox>) stage.destroyBoxs.poll();
        // When the queue is empty, poll returns null, so an extra run of this task does nothing.
        if (destroyArray == null) {
            return;
        }
         for (int i = 0; i < destroyArray.size; i++) {
            destroyArray.get(i).setFlag(0);
            destroyArray.get(i).hideHint();
            destroyArray.get(i).playRemoveAnimation(true);
        }
	}

	DestroyBoxesTask(FightStage pStage) {
		stage = pStage;
	}
}
