/*
 * Tests the menu's lottery, shop, daily tasks and settings panels. Each is opened from a LoadStage
 * button, then its controls are clicked, and the test checks the ImageLoader prefs and the numbers
 * the menu's labels draw. open finds the panel among the root's children, shown reads
 * NumberLabel's private text by reflection, and spinToEnd advances time until the lottery is no
 * longer busy. The settings test swaps Gdx.audio for a Proxy whose Music and Sound objects update
 * the static musicPlaying and effectsPlayed. restore puts MockAudio back, clears SoundManager's
 * singleton, and resets GameConfig.eventTable, which one test replaces.
 */
package com.pelrirel.popstar2;

import static com.pelrirel.popstar2.GameTestSupport.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;
import com.pelrirel.common.Point2;
import com.pelrirel.common.SoundManager;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;

public class MenuPanelTest {
	/**
	 * Set by play and kept by isPlaying. Any other Music call except setLooping clears it.
	 */
	private static boolean musicPlaying;
	/**
	 * Counts play calls on the Sound objects the proxy audio creates.
	 */
	private static int effectsPlayed;

	@After
	public void restore() throws Exception {
		GameConfig.eventTable = null;
		// Only a test that installed a Proxy needs undoing. The SoundManager singleton is cleared
		// too, so it does not keep sounds made from the proxy.
		if (Gdx.audio instanceof Proxy) {
			resetSoundManager();
			Gdx.audio = new com.badlogic.gdx.backends.headless.mock.audio.MockAudio();
		}
	}

	@Test
	public void lotterySpinShowsAndSavesTheDrawnPrize() throws Exception {
		LoadStage menu = menu();
		// The seed is set after the menu is built, so the lottery draw is the same on every run.
		MathUtils.random.setSeed(6);
		LotteryPanel lottery = open(menu, 2, LotteryPanel.class);
		assertFalse(menu.isTouch);
		click(lottery.startButton);
		// The first spin spends no stars and moves ImageLoader's level to 1.
		assertEquals(1, ImageLoader.getLevel());
		assertEquals(0, ImageLoader.getStarNum());
		// Closing while the reels spin leaves the panel on the menu's root.
		click(withListener(lottery, CloseClickListener.class));
		assertSame(menu.getRoot(), lottery.getParent());
		// Polls every 0.1 s, for at most 10 s, until the result popup appears.
		for (int i = 0; i < 100 && find(lottery, ResultPopup.class) == null; i++) {
			run(0.1f);
		}
		assertNotNull(find(lottery, ResultPopup.class));
		int won = -1;
		// Exactly one of the four prop stocks must have risen; won is its index.
		for (int i = 0; i < 4; i++) {
			if (ImageLoader.getPropNum(i) > 0) {
				assertEquals(-1, won);
				won = i;
			}
		}
		int count = ImageLoader.getPropNum(won);
		// The count is one of GameConfig.levelNumbers. The reels stop on the prop's image on the
		// left and on l_num_ plus the count on the right.
		assertTrue(GameConfig.levelNumbers.contains(count, false));
		assertTrue(slotShows(lottery, lottery.leftSlot, GameConfig.propNames[won]));
		assertTrue(slotShows(lottery, lottery.rightSlot, "l_num_" + count));
		run(1.8f);
		// The panel is still busy after the popup. Once the spin ends, the popup is gone and menu
		// label 1 + won shows the count (label 0 is the star balance).
		assertTrue(lottery.busy);
		spinToEnd(lottery);
		assertNull(find(lottery, ResultPopup.class));
		assertEquals("" + count, shown(menu, 1 + won));
		// A second close, made once the panel is idle, removes it and gives touch back to the
		// menu.
		click(withListener(lottery, CloseClickListener.class));
		assertNull(lottery.getParent());
		assertTrue(menu.isTouch);
	}

	@Test
	public void spinIsFreeToLevelOneThenCostsEightAndLevelThreeBuysInstead() throws Exception {
		LoadStage menu = menu();
		// At level 1 the spin is still free, and it moves the level to 2.
		ImageLoader.setLevel(1);
		LotteryPanel lottery = open(menu, 2, LotteryPanel.class);
		click(lottery.startButton);
		assertEquals(2, ImageLoader.getLevel());
		assertEquals(0, ImageLoader.getStarNum());
		spinToEnd(lottery);
		// From here on numButton replaces startButton.
		assertTrue(lottery.numButton.isVisible() && !lottery.startButton.isVisible());
		int[] props = props();
		ImageLoader.setStarNum(10);
		store.setPaidForTest(true);
		// Eight stars are taken (10 to 2) and the level becomes 3. At level 3 the spin adds 5 to
		// each prop instead of showing a result.
		click(lottery.numButton);
		assertEquals(2, ImageLoader.getStarNum());
		assertEquals(3, ImageLoader.getLevel());
		// Checks every 0.1 s, while the panel is busy, that no result popup appears.
		for (int i = 0; i < 100 && lottery.busy; i++) {
			run(0.1f);
			assertNull(find(lottery, ResultPopup.class));
		}
		for (int i = 0; i < 4; i++) {
			assertEquals(props[i] + 5, ImageLoader.getPropNum(i));
		}
		assertFalse(lottery.busy);
	}

	@Test
	public void drawSkipsWeightlessEntriesAndFallsOnTheFirstPastTheTotal() throws Exception {
		LoadStage menu = menu();
		// The outcomes show each entry read as prop&count&weight: the weight-0 entry is skipped,
		// and the second gives prop 3 a count of 9.
		GameConfig.eventTable = new Array(new String[] { "0&1&0", "3&9&701" });
		LotteryPanel lottery = open(menu, 2, LotteryPanel.class);
		click(lottery.startButton);
		spinToEnd(lottery);
		assertArrayEquals(new int[] { 0, 0, 0, 9 }, props());
		// When every weight is 0 the first entry is still drawn, so prop 1 gains 3.
		GameConfig.eventTable = new Array(new String[] { "1&3&0", "2&5&0" });
		click(lottery.startButton);
		spinToEnd(lottery);
		assertArrayEquals(new int[] { 0, 3, 0, 9 }, props());
	}

	@Test
	public void shortOfStarsBuysThroughTheStore() throws Exception {
		LoadStage menu = menu();
		// Seven stars are fewer than the 8 a spin costs, so the click goes to the store.
		ImageLoader.setLevel(3);
		ImageLoader.setStarNum(7);
		LotteryPanel lottery = open(menu, 2, LotteryPanel.class);
		click(lottery.numButton);
		// Unpaid, the balance and level stay as they were and the panel stays idle.
		assertEquals(7, ImageLoader.getStarNum());
		assertEquals(3, ImageLoader.getLevel());
		assertSame(lottery, lottery.numButton.getParent());
		assertFalse(lottery.busy);
		store.setPaidForTest(true);
		click(lottery.numButton);
		// Paid, the balance rises by 20 (7 to 27) and the level stays 3.
		assertEquals(27, ImageLoader.getStarNum());
		assertEquals(3, ImageLoader.getLevel());
	}

	@Test
	public void shopSellsStarPacksOnlyWhenPaid() throws Exception {
		LoadStage menu = menu();
		// Button 3 opens the shop; its ScrollPane holds a Table of four item rows.
		ShopDialog shop = open(menu, 3, ShopDialog.class);
		Table list = (Table) find(shop, ScrollPane.class).getActor();
		assertEquals(4, list.getChildren().size);
		ShopItemRow row = (ShopItemRow) list.getChildren().get(2);
		assertEquals("￥10", find(row, Label.class).getText().toString());
		// Row 2, priced ￥10, gives nothing while unpaid and 130 stars once paid, which the menu's
		// star label then shows.
		click(find(row, ImageButton.class));
		assertEquals(0, ImageLoader.getStarNum());
		store.setPaidForTest(true);
		click(find(row, ImageButton.class));
		assertEquals(130, ImageLoader.getStarNum());
		assertEquals("130", shown(menu, 0));
		click(withListener(shop, ShopCloseListener.class));
		assertNull(shop.getParent());
		assertTrue(menu.isTouch);
		// every row of every opening prices with the one font
		ShopDialog again = open(menu, 3, ShopDialog.class);
		Actor first = ((Table) find(again, ScrollPane.class).getActor()).getChildren().get(0);
		// assertSame checks that both rows hold the same font object, not merely an equal one.
		assertSame(find(row, Label.class).getStyle().font, find((ShopItemRow) first, Label.class).getStyle().font);
	}

	@Test
	public void tasksKeptForTheDayAndRewardClaimedOnce() throws Exception {
		LoadStage menu = menu();
		TaskPanel tasks = open(menu, 4, TaskPanel.class);
		// taskTypes is static, so a clone keeps this day's types for comparison after reopening.
		int[] types = TaskPanel.taskTypes.clone();
		assertFalse(tasks.getButtons[0].isVisible());
		click(withListener(tasks, CloseListener.class));
		assertTrue(menu.isTouch);
		// Completes task 0 whatever its type, by setting the matching static counter and saving it
		// under its pref key.
		switch (types[0]) {
		case 0:
			TaskPanel.breakBoxNum = TaskPanel.breakBoxNumMax;
			TaskPanel.saveValue("taskBreakBoxNum");
			break;
		case 1:
			TaskPanel.skillNum = TaskPanel.skillNumMax;
			TaskPanel.saveValue("taskSkillNum");
			break;
		case 2:
			TaskPanel.taskLevel = TaskPanel.taskLevelMax - 1;
			TaskPanel.saveValue("taskLevel");
			break;
		default:
			TaskPanel.levelNum = TaskPanel.passLevelMax;
			TaskPanel.saveValue("taskLevelNum");
		}
		// Reopening keeps the same types and now shows the reward button.
		tasks = open(menu, 4, TaskPanel.class);
		assertArrayEquals(types, TaskPanel.taskTypes);
		assertTrue(tasks.getButtons[0].isVisible());
		click(tasks.getButtons[0]);
		// The reward is 5 stars. The done image then replaces the button, and it still does after
		// the panel is reopened.
		assertEquals(5, ImageLoader.getStarNum());
		assertTrue(tasks.doneImages[0].isVisible() && !tasks.getButtons[0].isVisible());
		click(withListener(tasks, CloseListener.class));
		tasks = open(menu, 4, TaskPanel.class);
		assertTrue(tasks.doneImages[0].isVisible() && !tasks.getButtons[0].isVisible());
		assertEquals("5", shown(menu, 0));
	}

	@Test
	public void tasksAreDistinctAndRedrawnOnANewDay() throws Exception {
		LoadStage menu = menu();
		TaskPanel tasks = open(menu, 4, TaskPanel.class);
		// Over 30 seeds, reset draws three different types, the first two below 4.
		for (int seed = 0; seed < 30; seed++) {
			MathUtils.random.setSeed(seed);
			tasks.reset();
			int[] t = TaskPanel.taskTypes;
			assertTrue(t[0] != t[1] && t[1] != t[2] && t[0] != t[2] && t[0] < 4 && t[1] < 4);
		}
		click(tasks.getButtons[0]);
		click(withListener(tasks, CloseListener.class));
		// Reward 0 was claimed above. With taskData set to an old yyyyMMdd date, a newly built
		// panel treats the day as new: it clears rewardDone and writes today's date from the
		// device clock.
		ImageLoader.putPref("taskData", "20000101");
		// The menu builds its task panel when it starts, as on the next day's launch.
		tasks = new TaskPanel(new StageReadyCallback(menu), menu);
		assertFalse(tasks.rewardDone[0]);
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), ImageLoader.getPref("taskData", ""));
	}

	@Test
	public void refreshCostsAStarFromTwoElseBuys() throws Exception {
		LoadStage menu = menu();
		// With two stars a refresh costs one and clears the task counters, so skillNum goes from 1
		// to 0.
		ImageLoader.setStarNum(2);
		TaskPanel tasks = open(menu, 4, TaskPanel.class);
		Actor refresh = withListener(tasks, RefreshListener.class);
		TaskPanel.skillNum = 1;
		TaskPanel.saveValue("taskSkillNum");
		click(refresh);
		assertEquals(1, ImageLoader.getStarNum());
		assertEquals(0, ImageLoader.getPref("taskSkillNum", -1));
		TaskPanel.skillNum = 1;
		TaskPanel.saveValue("taskSkillNum");
		// With one star left the refresh goes to the store instead. Unpaid, nothing changes and
		// the close button stays enabled.
		click(refresh);
		assertEquals(1, ImageLoader.getStarNum());
		assertEquals(Touchable.enabled, tasks.closeButton.getTouchable());
		store.setPaidForTest(true);
		// Paid, 20 stars are bought and kept (1 to 21), and the counter is not cleared.
		click(refresh);
		assertEquals(21, ImageLoader.getStarNum());
		assertEquals(1, ImageLoader.getPref("taskSkillNum", -1));
	}

	@Test
	public void settingsSwitchesPersistAndApplyAndHelpOpens() throws Exception {
		resetSoundManager();
		// Every audio object comes from recorder: newMusic yields a Music proxy, and any other
		// factory call a Sound proxy.
		Gdx.audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class[] { Audio.class },
				(p, m, a) -> recorder(m.getName().equals("newMusic") ? Music.class : Sound.class));
		LoadStage menu = menu();
		// Background music is playing as soon as the menu exists.
		assertTrue(musicPlaying);
		SettingsDialog settings = open(menu, 5, SettingsDialog.class);
		// The music bar turns music off, saves KEY_MUSIC as false, hides the on image and puts the
		// knob at x 280. Clicking the knob turns it back on at x 400.
		click(withListener(settings, MusicBarListener.class));
		assertFalse((Boolean) ImageLoader.getPref("KEY_MUSIC", true));
		assertFalse(musicPlaying);
		assertFalse(withListener(settings, MusicOnImageListener.class).isVisible());
		assertEquals(280, withListener(settings, MusicKnobListener.class).getX(), 0);
		click(withListener(settings, MusicKnobListener.class));
		assertTrue(musicPlaying);
		assertEquals(400, withListener(settings, MusicKnobListener.class).getX(), 0);
		// Effects are switched off here, so opening help must play no effect.
		click(withListener(settings, EffectOnImageListener.class));
		int played = effectsPlayed;
		click(withListener(settings, SettingsHelpListener.class));
		assertEquals(played, effectsPlayed);
		HelpDialog help = find(settings, HelpDialog.class);
		click(withListener(help, ClickListener.class));
		assertNull(help.getParent());
		click(withListener(settings, SettingsCloseListener.class));
		assertTrue(menu.isTouch);
		// Reopened, the dialog shows effects off with the knob at 270, and music on.
		settings = open(menu, 5, SettingsDialog.class);
		assertFalse(withListener(settings, EffectOnImageListener.class).isVisible());
		assertEquals(270, withListener(settings, EffectKnobListener.class).getX(), 0);
		assertTrue(withListener(settings, MusicOnImageListener.class).isVisible());
	}

	/**
	 * Waits in 0.1 s steps for at most 15 s; a spin still busy after that fails the test.
	 */
	private static void spinToEnd(LotteryPanel lottery) throws Exception {
		for (int i = 0; i < 150 && lottery.busy; i++) {
			run(0.1f);
		}
		assertFalse(lottery.busy);
	}

	/**
	 * Clicks the menu button and returns the last root child of the panel's class, or null if none
	 * was added.
	 */
	private static <T> T open(LoadStage menu, int button, Class<T> panel) {
		click(button(menu, button));
		T found = null;
		for (Actor actor : menu.getRoot().getChildren()) {
			if (panel.isInstance(actor)) {
				found = panel.cast(actor);
			}
		}
		return found;
	}


	private static int[] props() {
		int[] props = new int[4];
		for (int i = 0; i < 4; i++) {
			props[i] = ImageLoader.getPropNum(i);
		}
		return props;
	}

	/** The number the menu's n-th label draws: 0 the star balance, 1 to 4 the props. */
	private static String shown(LoadStage menu, int n) throws Exception {
		// text is private, so it is read by reflection.
		Field text = NumberLabel.class.getDeclaredField("text");
		text.setAccessible(true);
		for (Actor actor : menu.getRoot().getChildren()) {
			// The && means n counts down only on NumberLabels, so other actors do not use up the
			// count.
			if (actor instanceof NumberLabel && n-- == 0) {
				return (String) text.get(actor);
			}
		}
		return null;
	}

	/**
	 * A symbol sits in a slot when its x matches exactly and its y is within 1. The image check
	 * compares the textures behind the two regions.
	 */
	private static boolean slotShows(LotteryPanel lottery, Point2 slot, String image) {
		for (Actor actor : find(lottery, ReelGroup.class).getChildren()) {
			ReelSymbol symbol = (ReelSymbol) actor;
			if (symbol.getX() == slot.x && Math.abs(symbol.getY() - slot.y) < 1) {
				return ((TextureRegionDrawable) symbol.symbol.getDrawable()).getRegion().getTexture() == ImageLoader
						.loadRegion(image + ".png").getTexture();
			}
		}
		return false;
	}

	private static void resetSoundManager() throws Exception {
		Field instance = SoundManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * For Music other than setLooping: play sets musicPlaying, isPlaying keeps it, any other call
	 * clears it, and boolean results return it. Other calls return 0 for long results and null
	 * otherwise.
	 */
	private static Object recorder(Class<?> type) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, a) -> {
			if (type == Music.class && !m.getName().equals("setLooping")) {
				musicPlaying = m.getName().equals("play") || m.getName().equals("isPlaying") && musicPlaying;
				return m.getReturnType() == boolean.class ? musicPlaying : null;
			}
			effectsPlayed += m.getName().equals("play") ? 1 : 0;
			return m.getReturnType() == long.class ? 0L : null;
		});
	}
}
