package com.pelrirel.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelrirel.popstar2.AnimatedImage;
import com.pelrirel.popstar2.json.JsonException;
import com.pelrirel.popstar2.json.JsonObject;

import java.util.HashMap;

/**
 * Loads the game's pictures (each texture once) and keeps its saved values in one libGDX
 * Preferences file.
 */
public final class ImageLoader {
	private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private static Texture blank;
	private static Preferences prefs;

	private static Texture texture(String name) {
		Texture texture = textures.get(name);
		if (texture == null) {
			texture = new Texture(Gdx.files.internal(name));
			textures.put(name, texture);
		}
		return texture;
	}

	public static TextureRegion loadRegion(String name) {
		return new TextureRegion(texture(name));
	}

	public static Image loadImage(String name) {
		return new Image(loadRegion(name));
	}

	public static TextureRegionDrawable loadDrawable(String name) {
		return new TextureRegionDrawable(loadRegion(name));
	}

	public static ImageButton loadButton(String up, String down) {
		return new ImageButton(loadDrawable(up), loadDrawable(down));
	}

	/**
	 * A plain white picture, to be tinted and sized by the caller.
	 */
	public static Image blankImage() {
		if (blank == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(1, 1, 1, 1);
			pixmap.fill();
			blank = new Texture(pixmap);
			pixmap.dispose();
		}
		return new Image(blank);
	}

	/**
	 * Frames prefix1.png to prefix{frames}.png, the first one shown at (x, y).
	 */
	public static AnimatedImage createAnimation(float x, float y, float frameDuration, int frames, String prefix) {
		TextureRegion[] regions = new TextureRegion[frames];
		for (int i = 0; i < frames; i++) {
			regions[i] = loadRegion(prefix + (i + 1) + ".png");
		}
		AnimatedImage image = new AnimatedImage(new Animation<TextureRegion>(frameDuration, regions));
		image.setPosition(x, y);
		return image;
	}

	/**
	 * Direction of the offset (dx, dy) in degrees, counter-clockwise from the x axis.
	 */
	public static float angleBetween(float dx, float dy) {
		return MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees;
	}

	/**
	 * Praise tip n (1-3 by chain size, 4 when five steps are left), shown briefly on the stage.
	 */
	public static void showTip(Stage stage, int n) {
		Image tip = loadImage("tip_" + n + ".png");
		tip.setPosition(360 - tip.getWidth() / 2, 640 - tip.getHeight() / 2);
		stage.addActor(tip);
		tip.addAction(Actions.sequence(Actions.delay(0.8f), Actions.fadeOut(0.4f), Actions.removeActor()));
	}

	public static JsonObject parseJson(String text) throws JsonException {
		return new JsonObject(text);
	}

	private static Preferences prefs() {
		if (prefs == null) {
			prefs = Gdx.app.getPreferences("popstar2");
		}
		return prefs;
	}

	/**
	 * The saved value under key, of the default's type (Boolean, Integer, Float, Long or String),
	 * or the default when nothing is saved.
	 */
	public static Object getPref(String key, Object defaultValue) {
		Preferences p = prefs();
		if (defaultValue instanceof Boolean) {
			return p.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Integer) {
			return p.getInteger(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Float) {
			return p.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return p.getLong(key, (Long) defaultValue);
		}
		return p.getString(key, (String) defaultValue);
	}

	public static void putPref(String key, Object value) {
		Preferences p = prefs();
		if (value instanceof Boolean) {
			p.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			p.putInteger(key, (Integer) value);
		} else if (value instanceof Float) {
			p.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			p.putLong(key, (Long) value);
		} else {
			p.putString(key, (String) value);
		}
	}

	public static void flushPrefs() {
		prefs().flush();
	}

	public static int getStarNum() {
		return (Integer) getPref("starNum", 0);
	}

	public static void setStarNum(int stars) {
		putPref("starNum", stars);
		flushPrefs();
	}

	public static int getPropNum(int propId) {
		return (Integer) getPref("propNum" + propId, 0);
	}

	public static void setPropNum(int propId, int count) {
		putPref("propNum" + propId, count);
		flushPrefs();
	}

	public static boolean isGameOver() {
		return (Boolean) getPref("isGameOver", false);
	}

	public static void setGameOver(boolean gameOver) {
		putPref("isGameOver", gameOver);
		flushPrefs();
	}

	/**
	 * The lottery level: how many spins have been made.
	 */
	public static int getLevel() {
		return (Integer) getPref("lotteryLevel", 0);
	}

	public static void setLevel(int level) {
		putPref("lotteryLevel", level);
		flushPrefs();
	}

	/**
	 * A lottery prize of props: count more of prop propId.
	 */
	public static void saveResult(int propId, int count) {
		setPropNum(propId, getPropNum(propId) + count);
	}

	/**
	 * A lottery prize of stars.
	 */
	public static void saveNumResult(int count) {
		setStarNum(getStarNum() + count);
	}
}
