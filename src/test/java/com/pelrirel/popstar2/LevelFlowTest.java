/*
 * Drives whole level flows on FightStage and LoadStage. Each test starts from the menu, often with
 * a saved game written into ImageLoader prefs. It then taps a star pair or runs timer tasks by
 * hand, advances time, and checks the level, the events in DCEvent.sent and DCLevels.sent, stars,
 * prop stock and which dialogs are on stage. The game state is static and shared across tests, so
 * continueSaved clears the event lists and the resurrection flag before pressing Continue. The
 * seed set in seed keeps boards, and so tapPair's choice, the same on every run.
 */
package com.pelrirel.popstar2;

import static com.pelrirel.popstar2.GameTestSupport.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.dataeye.DCEvent;
import com.dataeye.plugin.DCLevels;
import com.pelrirel.common.ImageLoader;
import java.util.Arrays;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

public class LevelFlowTest {
	@Before
	public void seed() {
		// A fixed seed gives the same board every run, so tapPair finds the same pair each time.
		MathUtils.random.setSeed(7);
	}

	/** From a fresh menu: a saved game of that level, steps and boss HP, then Continue. */
	private static FightStage continueSaved(int level, int step, int bloods, int stars) throws Exception {
		LoadStage menu = menu();
		// Builds the saved-game JSON: 100 star entries, one per cell of the 10 by 10 board,
		// followed by level, curStep and bloods. For example, level 2, step 10 and bloods 1 end
		// the string with ],"level":2,"curStep":10,"bloods":1}.
		StringBuilder s = new StringBuilder("{\"stars\":[");
		for (int i = 0; i < 100; i++) {
			// The ternary puts a comma before every entry but the first, so the array stays valid
			// JSON.
			s.append(i == 0 ? "" : ",").append("{\"id\":0,\"state\":0,\"super\":0}");
		}
		ImageLoader.putPref("data", s + "],\"level\":" + level + ",\"curStep\":" + step + ",\"bloods\":" + bloods + "}");
		// The saved flag is set together with the data, so that Continue (menu button 1) has a
		// game to resume.
		ImageLoader.putPref("isDataSaved", true);
		ImageLoader.setStarNum(stars);
		// Clearing both lists here means that event() and the DCLevels.sent checks see only what
		// this fight sends.
		DCEvent.sent.clear();
		DCLevels.sent.clear();
		// TaskPanel.isResurrection is static and keeps its value between tests in the same JVM, so
		// it is reset here.
		TaskPanel.isResurrection = false;
		click(button(menu, 1));
		run(3f);
		// The cast holds only if Continue has switched to a FightStage within the three seconds
		// run.
		return (FightStage) active();
	}

	/** Taps the first star that has a same-coloured neighbour. */
	private static void tapPair(FightStage fight) {
		// Scans row by row and checks only the right and lower neighbours; the c < 9 and r < 9
		// guards keep every index inside the board.
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				if ((c < 9 && fight.boxs[r][c].getId() == fight.boxs[r][c + 1].getId())
						|| (r < 9 && fight.boxs[r][c].getId() == fight.boxs[r + 1][c].getId())) {
					// The tap is handed straight to each BoxTouchListener on the root, aimed at
					// the cell's centre with cells 72 wide and y offset by 185. For example, row
					// 0, column 1 gives (108, 221).
					for (EventListener l : fight.getRoot().getListeners()) {
						if (l instanceof BoxTouchListener) {
							((BoxTouchListener) l).touchDown(new InputEvent(), c * 72 + 36, 185 + r * 72 + 36, 0, 0);
						}
					}
					// Only the first pair found is tapped.
					return;
				}
			}
		}
		// A board with no matching neighbours fails the test rather than tapping nothing.
		fail("no pair");
	}


	/**
	 * Returns the parameters of the first event sent with this id, or null; the callers' get then
	 * throws if the event never came.
	 */
	private static Map event(String id) {
		for (Map.Entry<String, Map> e : DCEvent.sent) {
			if (e.getKey().equals(id)) {
				return e.getValue();
			}
		}
		return null;
	}

	/**
	 * In scene2d a removed actor has a null stage, so being attached to a stage counts as shown.
	 */
	private static boolean shown(Actor actor) {
		return actor != null && actor.getStage() != null;
	}

	@Test
	public void beatenStepLevelIsRecordedAwardedAndNextLevelStarts() throws Exception {
		// Level 2 with 10 steps left and the boss at 1 HP, so any pair finishes the level.
		FightStage f = continueSaved(2, 10, 1, 0);
		tapPair(f);
		run(1.2f);
		assertEquals(3, GameConfig.level);
		// The info holds the level and the steps left after the winning tap: 10 saved minus 1
		// gives 9.
		assertEquals("step_2_9", event("pass_level_step").get("info"));
		assertEquals("2", event("pass_levle_num").get("level"));
		// Completion of level 2 is reported before the begin of level 3, in that order.
		assertEquals(Arrays.asList("complete 2", "begin 3"), DCLevels.sent);
		run(0.6f);
		// The bottom-left cell is cleared by now, while the award dialog only appears after a
		// further delay.
		assertNull(f.boxs[9][0].getStar());
		assertFalse(shown(f.awardGroup));
		run(1.5f);
		assertTrue(shown(f.awardGroup));
		click(find(f.awardGroup, ImageButton.class));
		// Level 3 is now current and the balance started at 0, so the award is passAwardNums[1],
		// the entry of the level just finished.
		assertEquals(GameConfig.passAwardNums[1], ImageLoader.getStarNum());
		assertEquals(true, ImageLoader.getPref("FreeAwardLevel3", false));
		assertFalse(shown(f.awardGroup));
		run(1.5f);
		assertTrue(f.levelGroup.isVisible());
		run(3f);
		// The config arrays index level 1 at 0, so level 3 reads index 2.
		assertEquals(GameConfig.levelSteps[2], f.curStep);
		assertEquals(GameConfig.levelScores[2], f.mboss.getHp());
		assertNotNull(f.boxs[9][9].getStar());
		assertTrue(f.isTouchable && f.isCanBack);
	}

	@Test
	public void beatenTimedLevelBuysPassLevelThenNextLevelStarts() throws Exception {
		// In gameMode 0 the saved count is recorded as time, so the info is time_4_30 and the tap
		// leaves the count unchanged.
		FightStage f = continueSaved(4, 30, 1, 0);
		assertEquals(0, GameConfig.gameMode);
		// With the store paid, beating a timed level buys a pass: no award dialog is built, and
		// prop 0 stock becomes 5.
		store.setPaidForTest(true);
		tapPair(f);
		run(3.5f);
		assertEquals(5, GameConfig.level);
		assertEquals("time_4_30", event("pass_level_step").get("info"));
		assertNull(f.awardGroup);
		assertEquals(5, ImageLoader.getPropNum(0));
		run(4.5f);
		// Starting level 5 switches gameMode to 1.
		assertEquals(1, GameConfig.gameMode);
		assertEquals(GameConfig.levelSteps[4], f.curStep);
		assertEquals(GameConfig.levelScores[4], f.mboss.getHp());
		assertTrue(f.isTouchable);
	}

	@Test
	public void outOfStepsOpensReviveAndThirtyStarsRevive() throws Exception {
		// One step left, a 2000 HP boss that one tap cannot kill, and 40 stars to pay for a
		// revive.
		FightStage f = continueSaved(2, 1, 2000, 40);
		tapPair(f);
		run(2f);
		assertEquals(0, f.curStep);
		assertTrue(shown(f.mReviveGroup) && f.isReviveCall);
		assertEquals("2", event("game_over_num").get("level"));
		assertTrue(DCLevels.sent.get(0).startsWith("fail 2"));
		// Reviving costs 30 stars (40 to 10) and restores 10 steps.
		click(find(f.mReviveGroup, ImageButton.class));
		assertEquals(10, ImageLoader.getStarNum());
		assertEquals(10, f.curStep);
		assertEquals("step", event("revive_count").get("type"));
		assertEquals(true, ImageLoader.getPref("taskIsResurrection", false));
		assertFalse(shown(f.mReviveGroup));
		assertTrue(f.isTouchable && !f.isReviveCall);
	}

	@Test
	public void closingReviveInStepModeEndsGameAtMenu() throws Exception {
		// With no stars the revive cannot be paid, and closing the dialog ends the game.
		FightStage f = continueSaved(2, 1, 2000, 0);
		tapPair(f);
		run(2f);
		click(withListener(f.mReviveGroup, ReviveCloseListener.class));
		assertTrue(ImageLoader.isGameOver());
		// The save records curStep 0, yet Continue below must start level 2 again with
		// levelSteps[1] and levelScores[1].
		assertTrue(((String) ImageLoader.getPref("data", "")).contains("\"curStep\":0"));
		run(1f);
		assertTrue(active() instanceof LoadStage);
		// Continue then plays that level again from the start.
		click(button(active(), 1));
		run(5f);
		assertEquals(2, GameConfig.level);
		assertEquals(GameConfig.levelSteps[1], f.curStep);
		assertEquals(GameConfig.levelScores[1], f.mboss.getHp());
	}

	@Test
	public void escapeSavesGameAndContinueBringsItBack() throws Exception {
		FightStage f = startFight();
		tapPair(f);
		run(2f);
		// These values are taken after the first tap, so the resumed game can be compared against
		// them.
		int step = f.curStep, hp = f.mboss.getHp(), id = f.boxs[4][4].getId();
		f.keyDown(Input.Keys.ESCAPE);
		// One tap used one step of levelSteps[0].
		assertEquals(step + 1, GameConfig.levelSteps[0]);
		String data = (String) ImageLoader.getPref("data", "");
		assertTrue(data.contains("\"curStep\":" + step) && data.contains("\"bloods\":" + hp) && data.contains("\"level\":1"));
		run(1f);
		assertTrue(active() instanceof LoadStage);
		click(button(active(), 1));
		run(1f);
		// Continue returns the same FightStage object, not a new one.
		assertSame(f, active());
		assertEquals(step, f.curStep);
		assertEquals(hp, f.mboss.getHp());
		assertEquals(id, f.boxs[4][4].getId());
		f.keyDown(Input.Keys.ESCAPE);
		run(1f);
		// Menu button 0 starts level 1 over from its configured steps and HP.
		click(button(active(), 0));
		run(5f);
		assertEquals(1, GameConfig.level);
		assertEquals(GameConfig.levelSteps[0], f.curStep);
		assertEquals(GameConfig.levelScores[0], f.mboss.getHp());
	}

	@Test
	public void backIsBlockedWhileBusyOrRevivingAndFewStarsBuyStarsFirst() throws Exception {
		LoadStage menu = menu();
		click(button(menu, 0));
		run(1f);
		FightStage f = (FightStage) active();
		// Escape straight after a new fight starts does not leave the fight.
		f.keyDown(Input.Keys.ESCAPE);
		run(1f);
		assertSame(f, active());

		f = continueSaved(2, 1, 2000, 10);
		tapPair(f);
		run(2f);
		ImageButton confirm = find(f.mReviveGroup, ImageButton.class);
		click(confirm); // unpaid: no stars, no revive
		assertEquals(10, ImageLoader.getStarNum());
		assertEquals(0, f.curStep);
		assertTrue(shown(f.mReviveGroup));
		// Escape is also ignored while the revive dialog is up.
		f.keyDown(Input.Keys.ESCAPE);
		run(1f);
		assertSame(f, active());
		assertTrue(shown(f.mReviveGroup));
		store.setPaidForTest(true);
		click(confirm); // 72 bought, 30 paid
		assertEquals(52, ImageLoader.getStarNum());
		assertEquals(10, f.curStep);
		assertFalse(shown(f.mReviveGroup));
	}

	@Test
	public void timeRunOutRevivesWithFiveSecondsOrClosesToNextLevel() throws Exception {
		// Level 4 is timed. Each StepTimerTask run is one tick, so one run takes the single second
		// left to 0 and opens the revive dialog.
		FightStage f = continueSaved(4, 1, 2000, 40);
		store.setPaidForTest(true);
		new StepTimerTask(f).run();
		assertTrue(shown(f.mReviveGroup));
		click(find(f.mReviveGroup, ImageButton.class));
		assertEquals(5, f.curStep);
		assertEquals(10, ImageLoader.getStarNum());
		assertEquals("time", event("revive_count").get("type"));
		assertFalse(shown(f.mReviveGroup));
		// Five ticks use up the five revived seconds and open the revive dialog again.
		for (int i = 0; i < 5; i++) {
			new StepTimerTask(f).run();
		}
		// In timed mode, closing the dialog does not end the game; level 5 follows.
		click(withListener(f.mReviveGroup, ReviveCloseListener.class));
		assertFalse(ImageLoader.isGameOver());
		assertEquals(5, GameConfig.level);
		run(7f);
		assertSame(f, active());
		assertNull(f.awardGroup);
		assertEquals(0, ImageLoader.getPropNum(0)); // a lost timed level buys no pass
		assertEquals(GameConfig.levelSteps[4], f.curStep);
		assertEquals(GameConfig.levelScores[4], f.mboss.getHp());
	}

	@Test
	public void awardIsTheFinishedLevelsEntryAndCloseGivesNone() throws Exception {
		// Each case pairs the current level with its expected award: level n pays passAwardNums[n
		// - 2], and level 9 pays the last entry.
		FightStage f = fight();
		int[][] cases = { { 3, GameConfig.passAwardNums[1] }, { 4, GameConfig.passAwardNums[2] },
				{ 9, GameConfig.passAwardNums[GameConfig.passAwardNums.length - 1] } };
		for (int[] c : cases) {
			GameConfig.level = c[0];
			int before = ImageLoader.getStarNum();
			click(find(new PassAwardDialog(f, null), ImageButton.class));
			assertEquals("level " + c[0], before + c[1], ImageLoader.getStarNum());
		}
		GameConfig.level = 3;
		int before = ImageLoader.getStarNum();
		// The close button pays nothing but still starts level 3, as curStep equal to
		// levelSteps[2] shows.
		new AwardGroupTask(f).run();
		click(withListener(f.awardGroup, PassAwardCloseListener.class));
		assertEquals(before, ImageLoader.getStarNum());
		assertFalse(shown(f.awardGroup));
		assertEquals(GameConfig.levelSteps[2], f.curStep);
	}
}
