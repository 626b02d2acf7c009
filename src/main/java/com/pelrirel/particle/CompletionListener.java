/*
 * Callback that TimedActor.tick invokes once an actor's remaining count reaches zero.
 */
package com.pelrirel.particle;

public interface CompletionListener {
	void onComplete();
}
