/*
 * Shows a bar picture cut from the left to a width that follows hp over max, so the bar shrinks
 * toward its left edge. setHealth scales and clamps that width. draw uses the same width for the
 * drawn size and for the source rectangle, so the picture is cut rather than squashed.
 */
package com.pelrirel.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws its picture cut to a width from the left: a full bar at full width, nothing at 0.
 */
public class HealthBar extends Actor {
	private final TextureRegion region;
	private int currentWidth;

	public HealthBar(String image) {
		region = ImageLoader.loadRegion(image);
		currentWidth = region.getRegionWidth();
		setSize(currentWidth, region.getRegionHeight());
	}

	public void setHealth(int hp, int max) {
		// Integer math: hp 30 of max 120 on a 200-pixel bar gives 200*30/120 = 50; negative hp
		// counts as 0, and a max of 0 or less draws nothing.
		setCurrentWidth(max <= 0 ? 0 : getMaxWidth() * Math.max(hp, 0) / max);
	}

	public int getMaxWidth() {
		return region.getRegionWidth();
	}

	public void setCurrentWidth(int width) {
		currentWidth = Math.max(0, Math.min(width, getMaxWidth()));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (currentWidth <= 0) {
			return;
		}
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region.getTexture(), getX(), getY(), currentWidth, region.getRegionHeight(), region.getRegionX(),
				region.getRegionY(), currentWidth, region.getRegionHeight(), false, false);
		batch.setColor(Color.WHITE);
	}
}
