/*
 * A single particle simulated frame by frame. update counts down any delay, then moves the
 * particle, spins it, fades it and scales it, and finally asks its listener whether it is still
 * visible, reporting it finished if not. Motion has two modes. With physics on, the particle rises
 * while gravity slows it, then flips to bouncing, where the fall speed grows and y decreases. With
 * physics off, both velocities shrink toward zero. draw renders the particle through a libGDX
 * Batch at its position, scale and rotation, skipping inactive and delayed particles.
 */
package com.pelrirel.particle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class Particle {
	private ParticleListener listener;

	/**
	 * Only active particles update or draw; the emitter toggles this to reuse pooled particles.
	 */
	private boolean active;

	//水平初速度 (px/frame)
	private float velocityX;
	//垂直初速度 (px/frame)
	private float velocityY;
	//水平加速度 (px/frame²)
	private float accelX;
	//垂直加速度 (px/frame²)
	private float gravity;

	private boolean physicsEnabled = true;
	/**
	 * When true, velocityY holds a falling speed that grows by gravity each frame and is
	 * subtracted from y.
	 */
	private boolean bouncing;

	/**
	 * Frames left before the particle moves or draws; startDelay sets 5.
	 */
	private int delayFrames;

	private float x;
	private float y;

	private float scale = 1.0f;

	/**
	 * Degrees, wrapped into 0 to 360 by one correction per frame.
	 */
	private int rotation;
	private int rotationSpeed;

	private float alphaSpeed;
	/**
	 * While true, alpha moves by alphaSpeed each frame until it reaches targetAlpha.
	 */
	private boolean alphaFading;
	private float targetAlpha;
	private float alpha = 1.0f;

	private float scaleSpeed;
	private float startScale;
	private float targetScale;
	private boolean scaling;

	private static final Color WHITE = new Color(1.0f, 1.0f, 1.0f, 1.0f);

	public Particle() {
	}

	public final void update() {
		if (!this.active) {
			return;
		}
		if (this.delayFrames > 0) {
			this.delayFrames--;
			return;
		}
		if (this.physicsEnabled) {
			if (this.bouncing) {
				this.velocityY = this.velocityY + this.gravity;
				this.y = (this.y - this.velocityY);
			} else {
				// Example with velocityY 1.0 and gravity 0.2: velocityY reaches about 0 after five
				// frames. On the next frame -0.2 is added to y, then velocityY is clamped to 0 and
				// bouncing starts.
				this.velocityY = this.velocityY - this.gravity;
				this.y = (this.y + this.velocityY);
				if (this.velocityY < 0.0F) {
					this.velocityY = 0.0F;
					this.bouncing = true;
				}
			}
			this.velocityX = this.velocityX + this.accelX;
			this.x = (this.x + this.velocityX);
		} else {
			// Without physics, gravity and accelX act as friction: each velocity moves toward zero
			// and is clamped there rather than crossing it.
			if (this.velocityY < 0.0F) {
				this.velocityY += this.gravity;
				if (this.velocityY > 0.0F) {
					this.velocityY = 0.0F;
				}
			} else if (this.velocityY > 0.0F) {
				this.velocityY -= this.gravity;
				if (this.velocityY < 0.0F) {
					this.velocityY = 0.0F;
				}
			}
			if (this.velocityX < 0.0F) {
				this.velocityX += this.accelX;
				if (this.velocityX > 0.0F) {
					this.velocityX = 0.0F;
				}
			} else if (this.velocityX > 0.0F) {
				this.velocityX -= this.accelX;
				if (this.velocityX < 0.0F) {
					this.velocityX = 0.0F;
				}
			}
			this.x = (this.x + this.velocityX);
			this.y = (this.y + this.velocityY);
		}

		if (this.rotationSpeed != 0) {
			this.rotation += this.rotationSpeed;
			if (this.rotation < 0)
				this.rotation += 360;
			else if (this.rotation >= 360) {
				this.rotation -= 360;
			}
		}

		// Once alpha passes its target, it snaps to the target and fading stops. A zero alphaSpeed
		// leaves alpha unchanged but fading still on.
		if (this.alphaFading) {
			this.alpha += this.alphaSpeed;
			if (this.alphaSpeed > 0.0F) {
				if (this.alpha >= this.targetAlpha) {
					this.alpha = this.targetAlpha;
					this.alphaFading = false;
				}
			} else if ((this.alphaSpeed < 0.0F) &&
					(this.alpha <= this.targetAlpha)) {
				this.alpha = this.targetAlpha;
				this.alphaFading = false;
			}
		}

		if (this.scaling) {
			this.scale += this.scaleSpeed;
			if (this.scaleSpeed > 0.0F) {
				if (this.scale >= this.targetScale) {
					this.scale = this.targetScale;
					this.scaling = false;
				}
			} else if ((this.scaleSpeed < 0.0F) &&
					(this.scale <= this.targetScale)) {
				this.scale = this.targetScale;
				this.scaling = false;
			}
		}

		// Visibility is checked after moving, so a particle that leaves the screen is reported in
		// the same frame.
		if ((this.listener != null) && (!this.listener.isVisible(this)))
			this.listener.onFinished(this);
	}

	public final void draw(Batch batch, TextureRegion region) {
		if ((!this.active) || (this.delayFrames > 0)) {
			return;
		}
		batch.draw(
				region,
				this.x,
				this.y,
				0.0F,
				0.0F,
				region.getRegionWidth(),
				region.getRegionHeight(),
				this.scale,
				this.scale,
				this.rotation);

		if (1.0f != this.alpha) {
			Color color = batch.getColor();
			batch.setColor(WHITE.r, WHITE.g, WHITE.b, WHITE.a * this.alpha);
			batch.setColor(color);
		}
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setListener(ParticleListener listener) {
		this.listener = listener;
	}

	public final float getX() {
		return this.x;
	}

	public final void setX(float x) {
		this.x = x;
	}

	public final void setBouncing(boolean bouncing) {
		this.bouncing = bouncing;
	}

	public final float getY() {
		return this.y;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final void enableGravity() {
		// Gravity is fixed at 0.2 pixels per frame squared.
		this.gravity = 0.2f;
	}

	public final void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public final void startDelay() {
		this.delayFrames = 5;
	}

	public final void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	/**
	 * The particle grows by 0.05 per frame up to 1; for example, 0.3 takes about 14 frames. A
	 * startScale of 1 is overshot on the first update and snapped back to 1.
	 */
	public final void scaleIn(float startScale) {
		this.scaling = true;
		this.scaleSpeed = 0.05F;
		this.startScale = startScale;
		this.targetScale = 1.0F;
		this.scale = startScale;
	}
}
