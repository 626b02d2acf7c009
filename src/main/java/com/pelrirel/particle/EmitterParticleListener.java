/*
 * Links each particle to its emitter. It culls particles that leave a 720 by 1280 area, and when
 * the emitter's last active particle finishes, it ticks the emitter toward completion.
 */
package com.pelrirel.particle;

final class EmitterParticleListener implements ParticleListener {
	final ParticleEmitter emitter;

	EmitterParticleListener(ParticleEmitter emitter) {
		this.emitter = emitter;
	}

	@Override
	public final boolean isVisible(Particle particle) {
		float x = particle.getX();
		float y = particle.getY();
		float left = (int) x + this.emitter.region.getRegionX();
		float right = left + this.emitter.region.getRegionX() + this.emitter.region.getRegionWidth();
		float bottom = (int) y + this.emitter.region.getRegionY();
		float top = bottom + this.emitter.region.getRegionY() + this.emitter.region.getRegionHeight();

		// Example with regionX 0 and width 32: x = -40 gives right = -8, so the particle is
		// culled; x = -20 gives right = 12, so it stays.
		boolean visible = (left < 720.0f) && (right > 0.0f) && (top > 0.0f) && (bottom < 1280.0f);
		return visible;
	}

	@Override
	public final void onFinished(Particle particle) {
		this.emitter.activeCount -= 1;
		// Deactivating the particle makes its update return early, so this runs once per launch.
		particle.setActive(false);
		if (emitter.activeCount == 0)
			this.emitter.tick();
	}
}
