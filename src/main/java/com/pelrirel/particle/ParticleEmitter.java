/*
 * A reusable burst of six particles that share one texture region, run as a TimedActor. emit
 * resets every particle at the emitter's position with a random direction in the 0 to 180 degree
 * half circle, makes each active and counts it in activeCount. update and draw forward each frame
 * to every particle. Through EmitterParticleListener, each particle that goes off screen lowers
 * activeCount, and the last one calls tick, which completes the emitter. setX and setY move all
 * particles at once, including ones in flight.
 */
package com.pelrirel.particle;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

public final class ParticleEmitter extends TimedActor {
	TextureRegion region;
	private ArrayList<Particle> particles;
	int activeCount;
	private float x = 0.0F;
	private float y = 0.0F;
	private ParticleListener particleListener;

	public ParticleEmitter(TextureRegion region) {
		this.region = region;
		this.particles = new ArrayList<Particle>();

		this.particleListener = new EmitterParticleListener(this);

		// The two loops build six particles: emit uses indices 0 to 2 for the delayed group and 3
		// to 5 for the rising group.
		for (int i = 0; i < 3; i++) {
			Particle p = new Particle();
			p.setActive(false);
			this.particles.add(p);
		}

		for (int i = 0; i < 3; i++) {
			Particle p = new Particle();
			p.setActive(false);
			this.particles.add(p);
		}
	}

	public final void setX(float x) {
		this.x = x;

		for (Particle p : this.particles)
			p.setX(x);
	}

	@Override
	public final void draw(Batch batch) {
		for (Particle p : this.particles)
			p.draw(batch, this.region);
	}

	@Override
	public final void update() {
		for (Particle p : this.particles)
			p.update();
	}

	public final void setY(float y) {
		this.y = y;

		for (Particle p : this.particles)
			p.setY(y);
	}

	//发射6个粒子
	public final void emit() {
		//发射[0,3)的3个粒子，延迟5帧出现，直接下落，垂直方向的初速度较小
		int degrees;
		Particle p;
		// Each launch of a pooled emitter completes once, however often it was launched before,
		// and counts only its own six particles, since it restarts any still in flight.
		this.remaining = 1;
		this.activeCount = 0;
		for (int i = 0; i < 3; i++) {
			// The angle is a whole number of degrees from 0 to 180, so cosDeg gives either
			// horizontal direction and sinDeg is never negative.
			degrees = MathUtils.random(0, 180);
			p = this.particles.get(i);

			p.setX(this.x);
			p.setY(this.y);

			p.setVelocityX(MathUtils.cosDeg(degrees) * MathUtils.random(4, 8));
			// With bouncing set, this speed is subtracted from y, so the particle moves down from
			// its first moving frame.
			p.setVelocityY(MathUtils.sinDeg(degrees) * MathUtils.random(0, 5));
			p.startDelay();

			p.setBouncing(true);
			p.enableGravity();

			p.setListener(this.particleListener);

			// A random integer from 1 to 10 times 0.1 gives a start scale of 0.1 to 1.0, which
			// scaleIn grows to 1.
			float scale = MathUtils.random(1, 10) * 0.1f;
			p.scaleIn(scale);

			// Each launched particle is counted once here and uncounted once in
			// EmitterParticleListener.onFinished.
			this.activeCount += 1;

			p.setActive(true);
		}
		//发射[3,6)的3个粒子，先上升后下落，垂直方向的初速度较大
		for (int i = 3; i < 6; i++) {
			degrees = MathUtils.random(0, 180);
			p = this.particles.get(i);

			p.setX(this.x);
			p.setY(this.y);

			// Not bouncing: velocityY drops by 0.2 each frame, so a straight-up launch at 10 rises
			// for about 50 frames before falling.
			p.setBouncing(false);

			p.setVelocityX(MathUtils.cosDeg(degrees) * MathUtils.random(4, 8));
			p.setVelocityY(MathUtils.sinDeg(degrees) * MathUtils.random(6, 10));
			p.enableGravity();

			p.setListener(this.particleListener);

			float scale = MathUtils.random(1, 10) * 0.1f;
			p.scaleIn(scale);

			this.activeCount += 1;

			p.setActive(true);
		}
	}
}
