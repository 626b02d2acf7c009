/*
 * Settings popup with music and sound-effect switches, a close button and a help button. Each
 * switch is a bar, a lit overlay shown only when the saved flag is on, and a knob placed left or
 * right; clicking any of them flips the flag through a listener that calls refresh, which rebuilds
 * the overlays and knobs from preferences and reapplies sound settings.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.SoundManager;
import com.pelrirel.popstar2.listener.LoadListener;

public final class SettingsDialog extends Group {
	public SettingsDialog(final LoadListener callback) {
		Image groupBg = ImageLoader.loadImage("group_bg.png");
		groupBg.setPosition(360 - groupBg.getWidth() / 2, 640 - groupBg.getHeight() / 2);
		addActor(groupBg);

		Image setBg = ImageLoader.loadImage("set_bg.png");
		setBg.setPosition(360 - setBg.getWidth() / 2, 640 - setBg.getHeight() / 2 + 85);
		addActor(setBg);

		// Builds the switches before the close and help buttons are added, so on first show those
		// buttons draw above them.
		refresh();

		Image closeBg = ImageLoader.loadImage("taskclose.png");
		closeBg.setPosition(536, 800);
		addActor(closeBg);

		closeBg.addListener(new SettingsCloseListener(this, callback));
		ImageButton help = ImageLoader.loadButton("set_tip_1.png", "set_tip_2.png");
		help.setPosition(360 - help.getWidth() / 2, 395);
		addActor(help);

		help.addListener(new SettingsHelpListener(this));
	}

	private Image	musicOnImage, effectOnImage, musicKnob, effectKnob;

	// rebuilds the music and effect switches from the saved preferences
	final void refresh() {
		// Drops the previous overlays and knobs so a rebuild does not stack copies; on the first
		// call from the constructor every field is still null.
		if (musicOnImage != null) {
			musicOnImage.remove();
			musicOnImage = null;
		}
		if (effectOnImage != null) {
			effectOnImage.remove();
			effectOnImage = null;
		}

		if (musicOnImage != null) {
			musicOnImage.remove();
			musicOnImage = null;
		}
		if (effectKnob != null) {
			effectKnob.remove();
			effectKnob = null;
		}
		if (musicKnob != null) {
			musicKnob.remove();
			musicKnob = null;
		}
		// Both flags default to on when never saved.
		boolean musicOn = (Boolean) ImageLoader.getPref("KEY_MUSIC", true);
		boolean effectOn = (Boolean) ImageLoader.getPref("KEY_EFFECT", true);
		Image bar = ImageLoader.loadImage("set_bar_no.png");
		bar.setPosition(360 - bar.getWidth() / 2 + 5, 695);
		addActor(bar);
		bar.addListener(new MusicBarListener(this));

		musicOnImage = ImageLoader.loadImage("set_bar_yes.png");
		musicOnImage.setPosition(360 - musicOnImage.getWidth() / 2 + 5, 700);
		addActor(musicOnImage);
		musicOnImage.addListener(new MusicOnImageListener(this));
		musicOnImage.setVisible(musicOn);

		musicKnob = ImageLoader.loadImage("set_up.png");
		addActor(musicKnob);
		// On puts the music knob at x 400, off at 280; the effect knob below uses 270 for off.
		float musicKnobX = musicOn ? 400 : 280;
		musicKnob.setPosition(musicKnobX, 675);
		musicKnob.addCaptureListener(new MusicKnobListener(this));

		bar = ImageLoader.loadImage("set_bar_no.png");
		bar.setPosition(360 - bar.getWidth() / 2 + 5, 565);
		addActor(bar);
		bar.addListener(new EffectBarListener(this));

		effectOnImage = ImageLoader.loadImage("set_bar_yes.png");
		effectOnImage.setPosition(360 - effectOnImage.getWidth() / 2, 570);
		addActor(effectOnImage);
		effectOnImage.addListener(new EffectOnImageListener(this));
		effectOnImage.setVisible(effectOn);

		effectKnob = ImageLoader.loadImage("set_up.png");
		addActor(effectKnob);
		float effectKnobX = effectOn ? 400 : 270;
		effectKnob.setPosition(effectKnobX, 545);
		effectKnob.addCaptureListener(new EffectKnobListener(this));
		// Called at the end of every rebuild, so it runs once on opening and once per toggle.
		SoundManager.getInstance().applySettings();
	}
}
