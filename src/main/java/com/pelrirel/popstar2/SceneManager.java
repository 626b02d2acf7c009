/*
 * Application entry that keeps a current and a previous stage, switches between them with optional
 * slide or fade transitions and draws both each frame. Stages are built once per class by
 * reflection, cached by class name and reused through reStart. All input goes through one static
 * multiplexer, which each later switch clears before adding the new active stage.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.pelrirel.base.BaseScreen;

import java.util.HashMap;

public class SceneManager extends ApplicationAdapter {
	/**
	 * Maps a stage class name to its single instance, so returning to a stage reuses the same
	 * object.
	 */
	private static HashMap			screenCache		= new HashMap();
	private static BaseStage		activeScreen;
	/**
	 * Package-visible so HideOldScreenTask can hide it once a transition ends.
	 */
	static BaseStage				inactiveScreen;
	private static InputMultiplexer	inputMultiplexer	= new InputMultiplexer();
	private BaseScreen				stage;

	public SceneManager(BaseScreen stage) {
		this.stage = stage;
	}

	/**
	 * Processors added here are dropped by the clear in the next switch.
	 */
	public static void addInput(Stage input) {
		inputMultiplexer.addProcessor(input);
	}

	public static void removeInput(Stage input) {
		inputMultiplexer.removeProcessor(input);
	}

	public final BaseScreen getStage() {
		return this.stage;
	}

	public final void switchTo(Class stageClass, Object tag, int transition) {
		// 启动场景
		if (activeScreen != null) {
			inputMultiplexer.clear();
			// Moves the current stage into the inactive slot; the value put in activeScreen is
			// overwritten just below.
			BaseStage oldInactive = inactiveScreen;
			inactiveScreen = activeScreen;
			activeScreen = oldInactive;
		}

		String stageName = stageClass.getName();
		activeScreen = (BaseStage) screenCache.get(stageName);
		if (activeScreen != null) {
			activeScreen.reStart(tag);
		} else {
			try {
				// A new stage needs a (SceneManager, Object) constructor. A failure is thrown on to
				// the caller.
				activeScreen = (BaseStage) stageClass.getConstructor(SceneManager.class, Object.class).newInstance(this, tag);
				screenCache.put(stageName, activeScreen);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		if (activeScreen != null) {
			inputMultiplexer.addProcessor(activeScreen);
			activeScreen.setVisible(true);
			if (inactiveScreen != null) {
				// The old stage stays visible while it animates and is hidden by hideOldScreen at
				// the end.
				inactiveScreen.setVisible(true);
				RunnableAction hideOldScreen = Actions.run(new HideOldScreenTask(this));
				Interpolation interpolation = Interpolation.sineOut;
				// 10 slides left, 11 right, 12 down and 13 up, each moving both roots by 720; 14
				// fades the new stage in over one second; any other value hides the old stage on
				// its next act.
				switch (transition) {
				case 10:
					inactiveScreen.getRoot().setPosition(0, 0);
					inactiveScreen.getRoot().addAction(Actions.sequence(Actions.moveTo(-720, 0, 0.5f, interpolation), hideOldScreen));
					activeScreen.getRoot().setPosition(720, 0);
					activeScreen.getRoot().addAction(Actions.moveTo(0, 0, 0.5f, interpolation));
					break;
				case 11:
					inactiveScreen.getRoot().setPosition(0, 0);
					inactiveScreen.getRoot().addAction(Actions.sequence(Actions.moveTo(720, 0, 0.5f, interpolation), hideOldScreen));
					activeScreen.getRoot().setPosition(-720, 0);
					activeScreen.getRoot().addAction(Actions.moveTo(0, 0, 0.5f, interpolation));
					break;
				case 12:
					inactiveScreen.getRoot().setPosition(0, 0);
					inactiveScreen.getRoot().addAction(Actions.sequence(Actions.moveTo(0, -720, 0.4f, interpolation), hideOldScreen));
					activeScreen.getRoot().setPosition(0, 720);
					activeScreen.getRoot().addAction(Actions.moveTo(0, 0f, 0.4f, interpolation));
					break;
				case 13:
					inactiveScreen.getRoot().setPosition(0, 0);
					inactiveScreen.getRoot().addAction(Actions.sequence(Actions.moveTo(0, 720, 0.4f, interpolation), hideOldScreen));
					activeScreen.getRoot().setPosition(0, -720);
					activeScreen.getRoot().addAction(Actions.moveTo(0, 0f, 0.4f, interpolation));
					break;
				case 14:
					// Starts the new root black and fully transparent, then tints it to opaque
					// white over one second while the old stage waits out the same delay.
					activeScreen.getRoot().setColor(0, 0, 0, 0);
					activeScreen.getRoot().addAction(Actions.color(new Color(1, 1, 1, 1), 1));
					inactiveScreen.getRoot().addAction(Actions.sequence(Actions.delay(1), hideOldScreen));
					break;
				default:
					inactiveScreen.getRoot().addAction(hideOldScreen);
					break;
				}
			}
		}
	}

	@Override
	public void create() {
		Gdx.input.setInputProcessor(inputMultiplexer);
		Gdx.input.setCatchBackKey(true);
		// The first switch has no active stage, so nothing is swapped and transition 9 runs no
		// animation.
		this.switchTo(StageLoading.class, null, 9);

	}

	@Override
	public void render() {
		// The inactive stage is drawn first so the active stage lands on top during a transition.
		if (inactiveScreen != null && inactiveScreen.getVisible()) {
			inactiveScreen.act();
			inactiveScreen.draw();
		}
		if (activeScreen != null && activeScreen.getVisible()) {
			activeScreen.act();
			activeScreen.draw();
		}
	}

}
