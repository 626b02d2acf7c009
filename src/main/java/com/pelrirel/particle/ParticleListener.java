/*
 * Hooks a particle calls each frame: a visibility check, then a finish notification when it is no
 * longer visible.
 */
package com.pelrirel.particle;

public interface ParticleListener {
	boolean isVisible(Particle particle);

	void onFinished(Particle particle);
}
