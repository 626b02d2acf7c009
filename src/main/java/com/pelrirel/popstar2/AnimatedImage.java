/*
 * An Image whose one TextureRegionDrawable gets the animation's key frame for the played time on
 * each act. play restarts the clock and stop freezes the current frame. An action given to
 * playThen is added to the actor once the played time reaches the animation's duration, and it is
 * then cleared so it fires once.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An Image that steps through frames while playing. An action given to playThen runs once the
 * frames have played through.
 */
public class AnimatedImage extends Image {
	private final Animation<TextureRegion> animation;
	private final TextureRegionDrawable frame;
	private float stateTime;
	private boolean playing;
	private Action endAction;

	public AnimatedImage(Animation<TextureRegion> animation) {
		super(new TextureRegionDrawable(animation.getKeyFrame(0)));
		this.animation = animation;
		// Keeps the same drawable instance given to super, so act can swap its region in place.
		this.frame = (TextureRegionDrawable) getDrawable();
		setSize(getPrefWidth(), getPrefHeight());
	}

	public void play() {
		stateTime = 0;
		playing = true;
	}

	public void stop() {
		playing = false;
	}

	public void setPlayMode(Animation.PlayMode playMode) {
		animation.setPlayMode(playMode);
	}

	public void playThen(Action action) {
		endAction = action;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!playing) {
			return;
		}
		stateTime += delta;
		frame.setRegion(animation.getKeyFrame(stateTime));
		// In LOOP mode the time keeps growing, so the action fires once after the first full cycle
		// while playing goes on.
		if (endAction != null && stateTime >= animation.getAnimationDuration()) {
			Action action = endAction;
			endAction = null;
			addAction(action);
		}
	}
}
