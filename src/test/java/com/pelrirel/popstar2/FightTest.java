/*
 * Drives a FightStage reached from the menu through GameTestSupport: each test lays ids with
 * checker and row, taps a cell through the BoxTouchListener, then advances frames with run or play
 * and checks boss hp, steps, tips, refills and saved counters. GameConfig, TaskPanel and the pools
 * are static, so values such as GameConfig.level or gameMode carry on once set.
 */
package com.pelrirel.popstar2;

import static com.pelrirel.popstar2.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.particle.ParticleEmitter;


import org.junit.Test;

/** The fight's board, damage, steps and time, on FightStage as SceneManager makes it. */
public class FightTest {


	/**
	 * On the 5 and 6 checkerboard, an id other than 5 or 6 in the first count cells gives exactly
	 * one linked group of count stars from column 0.
	 */
	private static void row(FightStage fight, int r, int count, int id) {
		for (int c = 0; c < count; c++) {
			fight.boxs[r][c].setId(id);
		}
	}




	/**
	 * Matches an Image on topStage by its region's texture against the texture loadRegion gives
	 * for tip_n.png.
	 */
	private static boolean tipShown(FightStage fight, int n) {
		for (Actor actor : fight.topStage.getActors()) {
			if (actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion().getTexture()
							== ImageLoader.loadRegion("tip_" + n + ".png").getTexture()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each of the 100 cells must hold a visible star resting at c*72 by r*72, so none is missing
	 * or still falling.
	 */
	private static void assertBoardFull(FightStage fight) {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				Image star = fight.boxs[r][c].getStar();
				assertNotNull("cell " + r + "," + c, star);
				assertTrue(star.isVisible() && star.getX() == c * 72 && star.getY() == r * 72);
			}
		}
	}

	@Test
	public void tapGroupBurstsHurtsBossThenRefills() throws Exception {
		FightStage fight = startFight();
		Label hpLabel = find(fight.mboss, Label.class);
		// Three rounds: the burst's pooled emitters are launched a third time in the last one.
		for (int round = 0; round < 3; round++) {
			checker(fight);
			row(fight, 0, 2, 2);
			int hp = fight.mboss.getHp();
			int steps = fight.curStep;
			tap(fight, 0, 0);
			// Two linked stars take 2*baseHurt at once and cost one step.
			assertEquals(hp - 2 * GameConfig.baseHurt, fight.mboss.getHp());
			assertEquals(steps - 1, fight.curStep);
			assertEquals("" + (steps - 1), number(fight.stepNumLabel));
			assertEquals(2, fight.particles.size());
			assertNull(fight.boxs[0][0].getStar());
			assertFalse(fight.isTouchable);
			// The label still shows the old hp; it changes only after the hero's attack frames.
			assertEquals(hp + "/2000", hpLabel.getText().toString());

			play(fight, 15); // the hero's attack frames, then the boss takes the hit
			assertEquals(fight.mboss.getHp() + "/2000", hpLabel.getText().toString());
			AttackEffect effect = find(fight.topStage.getRoot(), AttackEffect.class);
			assertTrue(effect.damageLabel.isVisible());

			play(fight, 300);
			assertFalse(effect.damageLabel.isVisible());
			// After 300 frames the bursts are done, touch is back and the two emptied cells are
			// refilled.
			assertTrue(fight.particles.isEmpty());
			assertTrue(fight.isTouchable);
			assertBoardFull(fight);
		}
	}

	@Test
	public void singleStarIsOnlySelectedAndChainsShowPraise() throws Exception {
		FightStage fight = startFight();
		checker(fight);
		int hp = fight.mboss.getHp();
		int steps = fight.curStep;
		tap(fight, 0, 0);
		// One star makes no group: it is only selected, and neither hp nor steps change.
		assertTrue(fight.boxs[0][0].isSelected());
		assertEquals(1, fight.linkedBoxs.size);
		assertEquals(hp, fight.mboss.getHp());
		assertEquals(steps, fight.curStep);
		assertTrue(fight.isTouchable);

		// Each pair is a group size and the tip it shows: 5 stars tip 1, 6 tip 2, 8 tip 3.
		int[][] chains = { { 5, 1 }, { 6, 2 }, { 8, 3 } };
		for (int[] chain : chains) {
			checker(fight);
			row(fight, 0, chain[0], 2);
			tap(fight, 0, 0);
			assertTrue("tip " + chain[1], tipShown(fight, chain[1]));
			play(fight, 100);
		}
		checker(fight);
		row(fight, 0, 2, 2);
		// With curStep set to 6, even a two-star group shows tip 4.
		fight.curStep = 6;
		tap(fight, 0, 0);
		assertTrue(tipShown(fight, 4));
	}

	@Test
	public void timedLevelCountsDownToRevive() throws Exception {
		FightStage fight = startFight();
		fight.isTouchable = false;
		// Level 4 is timed: after setup gameMode is 0 and curStep holds levelTimes[3], the index
		// being the level minus one.
		GameConfig.level = 4;
		fight.initLevelGroup(true);
		run(5f);
		assertEquals(0, GameConfig.gameMode);
		assertEquals(GameConfig.levelTimes[3], fight.curStep);
		assertTrue(fight.isTouchable);
		for (Actor actor : fight.getActors()) {
			if (actor.getListeners().size > 0 && actor.getListeners().get(0).getClass().getSimpleName().endsWith("PropListener")) {
				assertFalse(actor.isVisible()); // timed levels grey the props
			}
		}
		checker(fight);
		row(fight, 0, 2, 2);
		int hp = fight.mboss.getHp();
		tap(fight, 0, 0);
		// Here damage is scaled by timeHurtRate and cut to an int, and a tap uses no step.
		assertEquals(hp - (int) (2 * GameConfig.baseHurt * GameConfig.timeHurtRate), fight.mboss.getHp());
		assertEquals(GameConfig.levelTimes[3], fight.curStep);

		StepTimerTask tick = new StepTimerTask(fight);
		// levelTimes[3] - 1 ticks leave 1 on the label with no revive; the last tick reaches 0 and
		// opens the revive group on topStage.
		for (int i = 1; i < GameConfig.levelTimes[3]; i++) {
			tick.run();
		}
		assertEquals("1", number(fight.stepNumLabel));
		assertFalse(fight.isReviveCall);
		tick.run();
		assertEquals("0", number(fight.stepNumLabel));
		assertTrue(fight.isReviveCall);
		assertSame(fight.topStage, fight.mReviveGroup.getStage());
	}

	@Test
	public void levelOneSkillTipHoldsTouchUntilTapped() throws Exception {
		FightStage fight = fight();
		assertFalse(fight.isTouchable);
		// The grey cover is the actor just before the tip in the stage's order, 720 wide to span
		// the screen.
		Actor grey = fight.getActors().get(fight.getActors().indexOf(fight.mSkillTextTip, true) - 1);
		assertEquals(720, grey.getWidth(), 0);
		click(fight.mSkillTextTip);
		assertNull(fight.mSkillTextTip.getStage());
		assertNull(grey.getStage());
		assertTrue(fight.isTouchable && fight.isCanBack);

		fight.mSkillTextTip = null;
		fight.isTouchable = false;
		GameConfig.level = 2;
		fight.initLevelGroup(true);
		run(5f);
		assertTrue(fight.isTouchable);
		assertNull(fight.mSkillTextTip);
	}

	@Test
	public void fightFeedsDailyTaskCounters() throws Exception {
		FightStage fight = startFight();
		// The task colour is set to 2, the id laid in the four full rows below.
		TaskPanel.boxColor = 2;
		int broken = TaskPanel.breakBoxNum;
		int passed = TaskPanel.taskLevel;
		checker(fight);
		for (int r = 0; r < 4; r++) {
			row(fight, r, 10, 2); // 40 stars: enough to beat the level-1 boss
		}
		tap(fight, 0, 0);
		assertEquals(broken + 40, TaskPanel.breakBoxNum);
		assertEquals(broken + 40, Gdx.app.getPreferences("popstar2").getInteger("taskBreakBoxNum"));
		// After 1.5 s the boss is beaten and play is on level 2, with levelNum at 1 and taskLevel
		// one higher in preferences.
		run(1.5f);
		assertEquals(2, GameConfig.level);
		assertEquals(1, TaskPanel.levelNum);
		assertEquals(1, Gdx.app.getPreferences("popstar2").getInteger("taskLevelNum"));
		assertEquals(passed + 1, Gdx.app.getPreferences("popstar2").getInteger("taskLevel"));
	}

	@Test
	public void damageFollowsTheTable() throws Exception {
		FightStage fight = startFight();
		// Damage by group size: 2 stars 60, 3 and 4 both 90, 5 180, 7 300, so it does not grow in
		// step with the count.
		int[][] table = { { 2, 60 }, { 3, 90 }, { 4, 90 }, { 5, 180 }, { 7, 300 } };
		for (int[] entry : table) {
			checker(fight);
			row(fight, 0, entry[0], 2);
			int hp = fight.mboss.getHp();
			tap(fight, 0, 0);
			assertEquals(entry[0] + " stars", entry[1], hp - fight.mboss.getHp());
			play(fight, 100);
		}
		// With gameMode 0 the same 5 stars deal 225 rather than 180.
		GameConfig.gameMode = 0;
		checker(fight);
		row(fight, 0, 5, 2);
		int hp = fight.mboss.getHp();
		tap(fight, 0, 0);
		assertEquals(225, hp - fight.mboss.getHp());
	}

	@Test
	public void linkedSearchStopsAtEdgesAndEmptyCells() throws Exception {
		FightStage fight = startFight();
		checker(fight);
		fight.boxs[9][9].setId(2);
		fight.boxs[9][8].setId(2);
		fight.boxs[8][9].setId(2);
		fight.boxs[9][0].setId(2);
		fight.boxs[0][9].setId(2);
		fight.getLinkedBox(fight.boxs[9][9]);
		// The corner and its two neighbours link; (9,0) and (0,9) share the id but touch no
		// member, so the search neither wraps across edges nor jumps gaps.
		assertEquals(3, fight.linkedBoxs.size);
		assertTrue(fight.boxs[8][9].isSelected() && !fight.boxs[9][0].isSelected() && !fight.boxs[0][9].isSelected());

		fight.unSelectLinkedBox();
		row(fight, 0, 3, 2);
		// An empty cell cuts the row, so (0,0) links alone and a search from the empty cell links
		// nothing.
		fight.boxs[0][1].setId(StarBox.STATE_NONE);
		fight.getLinkedBox(fight.boxs[0][0]);
		assertEquals(1, fight.linkedBoxs.size);
		fight.unSelectLinkedBox();
		fight.getLinkedBox(fight.boxs[0][1]);
		assertEquals(0, fight.linkedBoxs.size);
	}

	@Test
	public void refillMovesStarsDownAndFillsEveryCell() throws Exception {
		FightStage fight = startFight();
		checker(fight);
		row(fight, 0, 10, 2);
		row(fight, 1, 10, 2);
		for (int r = 2; r < 10; r++) {
			fight.boxs[r][3].setId(2);
		}
		Image above = fight.boxs[2][0].getStar();
		tap(fight, 0, 0);
		// Rows 0 and 1 give 20 stars and column 3 above them 8 more, one group of 28.
		assertEquals(28, fight.linkedBoxs.size);
		play(fight, 300);
		// The star from (2,0) falls two rows to (0,0) and keeps id 5, since 2+0 is even on the
		// checkerboard.
		assertSame(above, fight.boxs[0][0].getStar());
		assertEquals(5, fight.boxs[0][0].getId());
		assertBoardFull(fight);

		// a star set over another hands the old one back to the old star's pool
		StarBox box = fight.boxs[0][0];
		int id = box.getId(), state = box.getState();
		Image old = box.getStar();
		// Giving the box a star of id 2 and the other state frees the old image to its own id and
		// state pool, so obtaining from that pool returns it.
		box.setStar((Image) FightStage.starsPool[2][1 - state].obtain(), 2, 1 - state);
		assertSame(old, FightStage.starsPool[id][state].obtain());
	}

	@Test
	public void burstLaunchedAgainInFlightStillCompletesOnce() throws Exception {
		start();
		StarBox.initPools();
		// A pooled burst is emitted, stepped three frames, emitted again while live, then stepped
		// until done; its completion listener must fire exactly once.
		ParticleEmitter burst = (ParticleEmitter) StarBox.emitterPools[0].obtain();
		int[] completed = new int[1];
		burst.listener = () -> completed[0]++;
		burst.setX(360);
		burst.setY(600);
		burst.emit();
		for (int frame = 0; frame < 3; frame++) {
			burst.update();
		}
		burst.emit();
		for (int frame = 0; frame < 3000; frame++) {
			burst.update();
		}
		assertEquals(1, completed[0]);
	}
}
