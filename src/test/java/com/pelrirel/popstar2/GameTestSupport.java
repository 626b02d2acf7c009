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
}
