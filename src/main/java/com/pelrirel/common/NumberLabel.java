/*
 * Draws a non-negative whole number with digit pictures cut from one strip of ten equal cells, 0
 * to 9. setNumber keeps the decimal text and sizes the actor to digit count times cell width. draw
 * lays one cell per character from left to right.
 */
package com.pelrirel.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a whole number with digit pictures: the region is cut into ten equal cells, 0 to 9.
 */
public class NumberLabel extends Actor {
	private final TextureRegion[] digits = new TextureRegion[10];
	private String text = "0";

	public NumberLabel(TextureRegion region) {
		// Integer division: a 305-pixel strip gives 30-pixel cells, and its last 5 pixels are
		// never drawn.
		int cellWidth = region.getRegionWidth() / 10;
		for (int i = 0; i < 10; i++) {
			digits[i] = new TextureRegion(region, i * cellWidth, 0, cellWidth, region.getRegionHeight());
		}
		setNumber(0);
	}

	public void setNumber(int number) {
		// Negative input shows as 0, so every character is 0-9 and maps to a cell in draw.
		text = Integer.toString(Math.max(number, 0));
		setSize(text.length() * digits[0].getRegionWidth(), digits[0].getRegionHeight());
	}

	public void placeAt(float x, float y) {
		setPosition(x, y);
	}

	public void setCenterPosition(float x, float y) {
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The size from setNumber is unscaled, but draw scales each cell; at scale 0.5 with
		// 30-pixel cells the digits step 15 pixels apart.
		float cellWidth = digits[0].getRegionWidth() * getScaleX();
		for (int i = 0; i < text.length(); i++) {
			batch.draw(digits[text.charAt(i) - '0'], getX() + i * cellWidth, getY(), cellWidth,
					digits[0].getRegionHeight() * getScaleY());
		}
		batch.setColor(Color.WHITE);
	}
}
