package com.pelrirel.popstar2;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.store.StoreStandIn;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * Runs the game as the launcher does, on the headless backend with a GL that answers, and drives
 * the active stage from the test thread.
 */
final class GameTestSupport {
	static StoreStandIn store;
	static SceneManager game;

	static SceneManager start() throws Exception {
		if (Gdx.app == null) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
			config.updatesPerSecond = -1;
			new HeadlessApplication(new ApplicationAdapter() {
			}, config);
			Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
					(proxy, method, args) -> {
						if (method.getName().equals("glGetShaderiv") || method.getName().equals("glGetProgramiv")) {
							((IntBuffer) args[2]).put(0, 1);
						}
						Class<?> type = method.getReturnType();
						return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f
								: type == String.class ? "" : null;
					});
		}
		Gdx.app.getPreferences("popstar2").clear();
		Gdx.app.getPreferences("popstar2").flush();
		((HashMap) field("screenCache").get(null)).clear();
		field("activeScreen").set(null, null);
		SceneManager.inactiveScreen = null;
		((InputMultiplexer) field("inputMultiplexer").get(null)).clear();
		store = new StoreStandIn();
		game = new SceneManager(store);
		game.create();
		return game;
	}

	private static Field field(String name) throws Exception {
		Field field = SceneManager.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	static BaseStage active() throws Exception {
		return (BaseStage) field("activeScreen").get(null);
	}

	/** Acts the active and inactive stages for the given seconds, as render does. */
	static void run(float seconds) throws Exception {
		for (float t = 0; t < seconds; t += 1 / 30f) {
			if (SceneManager.inactiveScreen != null && SceneManager.inactiveScreen.getVisible()) {
				SceneManager.inactiveScreen.act(1 / 30f);
			}
			active().act(1 / 30f);
		}
	}

	/** The menu, reached from the start through the loading stage. */
	static LoadStage menu() throws Exception {
		start();
		run(2.5f);
		return (LoadStage) active();
	}

	/** A new game's fight, started from the menu's new-game button, once the banner has gone. */
	static FightStage fight() throws Exception {
		click(button(menu(), 0));
		run(5f);
		return (FightStage) active();
	}

	/** The n-th ImageButton on the stage. */
	static ImageButton button(Stage stage, int n) {
		int seen = 0;
		for (Actor actor : stage.getRoot().getChildren()) {
			if (actor instanceof ImageButton && seen++ == n) {
				return (ImageButton) actor;
			}
		}
		throw new AssertionError("no button " + n);
	}

	/** Fires the click listeners of an actor as a tap on it would. */
	static void click(Actor actor) {
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.touchDown);
		event.setListenerActor(actor);
		event.setTarget(actor);
		for (EventListener listener : actor.getListeners()) {
			if (listener instanceof ClickListener) {
				((ClickListener) listener).clicked(event, 1, 1);
			}
		}
		for (EventListener listener : actor.getCaptureListeners()) {
			if (listener instanceof ClickListener) {
				((ClickListener) listener).clicked(event, 1, 1);
			}
		}
	}

	static <T> T find(Group group, Class<T> type) {
		for (Actor actor : group.getChildren()) {
			if (type.isInstance(actor)) {
				return type.cast(actor);
			}
		}
		return null;
	}

	/** A new game's fight with the level-1 skill tip closed. */
	static FightStage startFight() throws Exception {
		FightStage fight = fight();
		click(fight.mSkillTextTip);
		return fight;
	}

	/** Ids 5 and 6 in a checkerboard: no two neighbours match, and no skill colour is on the board. */
	static void checker(FightStage fight) {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				fight.boxs[r][c].setId((r + c) % 2 == 0 ? 5 : 6);
			}
		}
	}

	/** A tap on the star in row r, column c, as BoxTouchListener receives it. */
	static void tap(FightStage fight, int r, int c) {
		for (EventListener l : fight.getRoot().getListeners()) {
			if (l instanceof BoxTouchListener) {
				((BoxTouchListener) l).touchDown(new InputEvent(), c * 72 + 36, 185 + r * 72 + 36, 0, 0);
			}
		}
	}

	/** Frames as the launcher renders them: act, then draw (which steps the particles). */
	static void play(FightStage fight, int frames) throws Exception {
		for (int i = 0; i < frames; i++) {
			run(1 / 30f);
			fight.draw();
		}
	}

	static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** The number a label draws. */
	static String number(NumberLabel label) throws Exception {
		return (String) field(NumberLabel.class, "text").get(label);
	}

	/** The last child of the group with a (capture) listener of that type. */
	static Actor withListener(Group group, Class<?> type) {
		Actor found = null;
		for (Actor actor : group.getChildren()) {
			for (EventListener listener : actor.getListeners()) {
				found = type.isInstance(listener) ? actor : found;
			}
			for (EventListener listener : actor.getCaptureListeners()) {
				found = type.isInstance(listener) ? actor : found;
			}
		}
		return found;
	}
}
