package com.pelrirel.popstar2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.particle.TimedActor;

import java.util.ArrayList;

/**
 * A screen of the game on a 720x1280 viewport. topStage is acted and drawn after it, for what
 * must stay above the screen's own actors. The back key (Escape on the desktop) calls back().
 */
public abstract class BaseStage extends Stage {
	public Stage topStage;
	protected ArrayList particles = new ArrayList();
	private boolean visible = true;
	private Image greyBg;

	public BaseStage(Object param) {
		super(new StretchViewport(720, 1280));
		getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		topStage = new Stage(getViewport(), getBatch());
		init(param);
	}

	public abstract void init(Object param);

	public abstract void reStart(Object param);

	public abstract void back();

	public abstract void pause();

	public abstract void resume();

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	/**
	 * A translucent black cover over everything on the screen so far; dialogs go above it.
	 */
	public void setGreyBg() {
		if (greyBg == null) {
			greyBg = ImageLoader.blankImage();
			greyBg.setColor(0, 0, 0, 0.6f);
			greyBg.setBounds(0, 0, 720, 1280);
		}
		addActor(greyBg);
	}

	public void delGreyBg() {
		if (greyBg != null) {
			greyBg.remove();
		}
	}

	public void addPatricle(TimedActor particle) {
		particles.add(particle);
	}

	public void removePatricle(TimedActor particle) {
		particles.remove(particle);
	}

	public void clearPatricle() {
		particles.clear();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		topStage.act(delta);
	}

	@Override
	public void draw() {
		super.draw();
		topStage.draw();
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
			back();
			return true;
		}
		return super.keyDown(keyCode);
	}
}
