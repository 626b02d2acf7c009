/*
 * Base class for actors that are drawn and updated each frame and complete after a number of
 * ticks, notifying the listener.
 */
package com.pelrirel.particle;

import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class TimedActor {

	public CompletionListener listener;

	private boolean active = true;

	private boolean finished;

	int remaining = 1;

	public abstract void draw(Batch batch);

	public abstract void update();

	final void tick() {
		// A value of -1 means the actor never completes. With remaining 1, the first tick lowers
		// it to 0 and fires completion.
		if (remaining != -1 && --remaining <= 0) {
			finished = true;
			active = false;
			if (listener != null) {
				listener.onComplete();
			}
		}
	}
}
