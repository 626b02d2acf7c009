package com.pelrirel.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * Plays the effects (sound/NAME.wav) while KEY_EFFECT is on and loops the music while KEY_MUSIC
 * is on; both switches default to on.
 */
public final class SoundManager {
	private static SoundManager instance;
	private final HashMap<String, Sound> sounds = new HashMap<String, Sound>();
	private Music music;

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	private static boolean isOn(String key) {
		return (Boolean) ImageLoader.getPref(key, true);
	}

	public void play(String name) {
		if (!isOn("KEY_EFFECT")) {
			return;
		}
		Sound sound = sounds.get(name);
		if (sound == null) {
			sound = Gdx.audio.newSound(Gdx.files.internal("sound/" + name + ".wav"));
			sounds.put(name, sound);
		}
		sound.play();
	}

	public void playMusic() {
		if (!isOn("KEY_MUSIC")) {
			return;
		}
		if (music == null) {
			music = Gdx.audio.newMusic(Gdx.files.internal("sound/music.wav"));
			music.setLooping(true);
		}
		if (!music.isPlaying()) {
			music.play();
		}
	}

	/**
	 * Follows the saved switches now: music starts or stops, effects still sounding stop.
	 */
	public void applySettings() {
		if (isOn("KEY_MUSIC")) {
			playMusic();
		} else if (music != null) {
			music.stop();
		}
		if (!isOn("KEY_EFFECT")) {
			for (Sound sound : sounds.values()) {
				sound.stop();
			}
		}
	}
}
