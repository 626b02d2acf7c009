/*
 * Exercises the four colour skills and four props on a FightStage from startFight. tapChain lays a
 * one-colour chain after checker and taps it, play steps frames, and the private fields
 * whichSkillID and curAutoSkillPoint are read or forced by reflection. Forcing whichSkillID makes
 * the tapped colour charge the chosen skill, which fires at 15 points. The prop tests follow
 * stock, then stars, then the store, where store.setPaidForTest decides whether a purchase goes
 * through.
 */
package com.pelrirel.popstar2;

import static com.pelrirel.popstar2.GameTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pelrirel.common.ImageLoader;
import com.pelrirel.common.NumberLabel;


import org.junit.Test;

/** The skills and props of the fight, on FightStage as SceneManager makes it. */
public class SkillPropTest {
	/** The star id that charges each skill: yellow, blue, red, white. */
	private static final int[] COLOUR = { StarBox.STAR_YELLOW, StarBox.STAR_BLUE, StarBox.STAR_RED, StarBox.STAR_WHITE };
	/**
	 * Listed in prop index order 0 to 3, the order used by ImageLoader.getPropNum and stockLabel.
	 */
	private static final Class<?>[] PROPS = { WipeOutPropListener.class, FrushPropListener.class,
			AutoSkillPropListener.class, StrongPropListener.class };



	/** A chain of the skill's colour over row 0 and the start of row 1, tapped. */
	private static void tapChain(FightStage fight, int skill, int size) {
		// Cells are filled row by row from (0,0), so size 15 covers row 0 and five cells of row 1;
		// tapping (0,0) reaches the whole chain.
		checker(fight);
		for (int i = 0; i < size; i++) {
			fight.boxs[i / 10][i % 10].setId(COLOUR[skill]);
		}
		tap(fight, 0, 0);
	}




	/**
	 * Reads the private index of the skill the bar is charging.
	 */
	private static int skill(FightStage fight) throws Exception {
		return field(FightStage.class, "whichSkillID").getInt(fight);
	}

	private static int points(FightStage fight) throws Exception {
		return field(FightStage.class, "curAutoSkillPoint").getInt(fight);
	}



	/**
	 * Returns the prop-th SkillNumLabel among the stage's actors, in the order of PROPS.
	 */
	private static SkillNumLabel stockLabel(FightStage fight, int prop) {
		int seen = 0;
		for (Actor actor : fight.getActors()) {
			if (actor instanceof SkillNumLabel && seen++ == prop) {
				return (SkillNumLabel) actor;
			}
		}
		throw new AssertionError("label " + prop);
	}

	@Test
	public void skillBarChargesByColourAndFiresWhenFull() throws Exception {
		FightStage fight = startFight();
		field(FightStage.class, "whichSkillID").setInt(fight, 0);
		tapChain(fight, 0, 3);
		assertEquals(3, points(fight)); // yellow charges at once
		play(fight, 100);
		field(FightStage.class, "whichSkillID").setInt(fight, 2);
		tapChain(fight, 2, 3);
		assertEquals(3, points(fight)); // red charges once the board has settled
		play(fight, 100);
		// 3 + 3 = 6: both chains have now counted.
		assertEquals(6, points(fight));

		tapChain(fight, 2, 9); // 15 points: red fires and another skill is drawn
		// The red skill starts some frames after the tap, so frames are stepped one at a time, up
		// to 100.
		for (int frames = 0; !fight.isRedUsing && frames < 100; frames++) {
			play(fight, 1);
		}
		assertTrue(fight.isRedUsing);
		// Firing draws a different skill and resets the points to 0.
		assertNotEquals(2, skill(fight));
		assertEquals(0, points(fight));
	}

	@Test
	public void yellowAndBlueHitWithTheHerosSkillThenClear() throws Exception {
		int[] hurt = { GameConfig.yellowHurt, GameConfig.blueHurt };
		for (int skill = 0; skill < 2; skill++) {
			FightStage fight = startFight();
			field(FightStage.class, "whichSkillID").setInt(fight, skill);
			tapChain(fight, skill, 15);
			// The hit lands as the chain is tapped: boss HP drops from 2000 by that skill's
			// damage.
			assertEquals(2000 - hurt[skill], fight.mboss.getHp());
			assertTrue(skill == 0 ? fight.isYellowUsing && fight.isYellowHurt : fight.isBuleUsing);
			assertNotEquals(skill, skill(fight));
			play(fight, 20); // the skill frames, then the task clears the flags and the boss is hit
			assertFalse(fight.isYellowUsing || fight.isYellowHurt || fight.isBuleUsing);
			assertTrue(find(fight.topStage.getRoot(), AttackEffect.class).damageLabel.isVisible());
		}
	}

	@Test
	public void redRocketsDestroyTheTwoBottomRows() throws Exception {
		FightStage fight = startFight();
		field(FightStage.class, "whichSkillID").setInt(fight, 2);
		tapChain(fight, 2, 15);
		// The 15-star chain deals 26 times baseHurt at once; the rockets come later, so isRedUsing
		// is still false.
		assertEquals(2000 - 26 * GameConfig.baseHurt, fight.mboss.getHp());
		assertFalse(fight.isRedUsing);
		for (int frames = 0; !fight.isRedUsing && frames < 100; frames++) {
			play(fight, 1);
		}
		play(fight, 8); // the yellow rocket crosses
		assertSame(fight, fight.yellow.getStage());
		play(fight, 5); // then the purple one, and the rows go
		assertNull(fight.yellow.getStage());
		assertSame(fight, fight.purple.getStage());
		assertFalse(fight.isRedUsing);
		// Row 0 has the lowest y in tapPair's coordinates, so rows 0 and 1 are the bottom rows;
		// their 20 cells add redHurt each.
		assertEquals(2000 - 26 * GameConfig.baseHurt - 20 * GameConfig.redHurt, fight.mboss.getHp());
		assertNull(fight.boxs[1][9].getStar());
	}

	@Test
	public void whiteRampageSpawnsNoStarsThenRestoresTheBoard() throws Exception {
		FightStage fight = startFight();
		field(FightStage.class, "whichSkillID").setInt(fight, 3);
		tapChain(fight, 3, 15);
		play(fight, 100);
		assertTrue(fight.isWhiteUsing);
		// The white skill turns the step counter into a countdown of bonusSeconds and hides the
		// wipe-out prop.
		assertEquals(GameConfig.bonusSeconds, fight.bzSecond);
		assertEquals("" + GameConfig.bonusSeconds, number(fight.stepNumLabel));
		assertFalse(withListener(fight.getRoot(), WipeOutPropListener.class).isVisible());
		int[] saved = new int[100];
		for (int i = 0; i < 100; i++) {
			saved[i] = fight.boxs[i / 10][i % 10].getId();
		}
		// Rows 8 and 9 alternate 5 and 6 in opposite phase, so the only pair is the two 2s at
		// (9,1) and (9,2).
		for (int c = 0; c < 10; c++) {
			fight.boxs[8][c].setId(5 + c % 2);
			fight.boxs[9][c].setId(6 - c % 2);
		}
		fight.boxs[9][1].setId(2);
		fight.boxs[9][2].setId(2);
		int hp = fight.mboss.getHp();
		int steps = fight.curStep;
		// Two stars deal 2 * bzHurt and use no step during the rampage.
		tap(fight, 9, 1);
		assertEquals(hp - 2 * GameConfig.bzHurt, fight.mboss.getHp());
		assertEquals(steps, fight.curStep);
		// Cleared cells are not refilled while white is active.
		play(fight, 100);
		assertNull(fight.boxs[9][1].getStar());
		assertNull(fight.boxs[9][2].getStar());

		// Running BzTimerTask bonusSeconds times ends the rampage. A new skill is drawn, the prop
		// returns, the step count shows again, and every saved id comes back visible.
		BzTimerTask tick = new BzTimerTask(fight);
		for (int i = 0; i < GameConfig.bonusSeconds; i++) {
			tick.run();
		}
		assertFalse(fight.isWhiteUsing);
		assertNotEquals(3, skill(fight));
		assertTrue(withListener(fight.getRoot(), WipeOutPropListener.class).isVisible());
		assertEquals("" + steps, number(fight.stepNumLabel));
		for (int i = 0; i < 100; i++) {
			assertEquals(saved[i], fight.boxs[i / 10][i % 10].getId());
			assertTrue(fight.boxs[i / 10][i % 10].getStar().isVisible());
		}
	}

	@Test
	public void propsDoTheirWork() throws Exception {
		FightStage fight = startFight();
		for (int prop = 0; prop < 4; prop++) {
			// One of each prop, so every click spends stock and all four end at 0.
			ImageLoader.setPropNum(prop, 1);
		}
		// Skill 1 is blue, so wipe-out removes the three blue stars placed below, dealing 3 *
		// baseHurt.
		field(FightStage.class, "whichSkillID").setInt(fight, 1);
		checker(fight);
		fight.boxs[0][0].setId(StarBox.STAR_BLUE);
		fight.boxs[5][5].setId(StarBox.STAR_BLUE);
		fight.boxs[9][9].setId(StarBox.STAR_BLUE);
		click(withListener(fight.getRoot(), WipeOutPropListener.class));
		assertNull(fight.boxs[5][5].getStar()); // every star of the skill's colour goes
		assertEquals(2000 - 3 * GameConfig.baseHurt, fight.mboss.getHp());
		play(fight, 100); // then the board is recoloured: no 5 or 6 is left
		for (int i = 0; i < 100; i++) {
			assertTrue(fight.boxs[i / 10][i % 10].getId() < 5);
		}

		int[] before = new int[100];
		for (int i = 0; i < 100; i++) {
			before[i] = fight.boxs[i / 10][i % 10].getId();
		}
		// After Frush, every cell's id differs from before.
		click(withListener(fight.getRoot(), FrushPropListener.class));
		for (int i = 0; i < 100; i++) {
			assertNotEquals(before[i], fight.boxs[i / 10][i % 10].getId());
		}

		int skill = skill(fight);
		click(withListener(fight.getRoot(), AutoSkillPropListener.class));
		assertNotEquals(skill, skill(fight));

		Actor strong = withListener(fight.getRoot(), StrongPropListener.class);
		// Strong hides its button until the next skill fires, and that skill then deals yellowHurt
		// twice.
		click(strong);
		assertFalse(strong.isVisible());
		field(FightStage.class, "whichSkillID").setInt(fight, 0);
		int hp = fight.mboss.getHp();
		tapChain(fight, 0, 15);
		assertEquals(hp - 2 * GameConfig.yellowHurt, fight.mboss.getHp());
		assertTrue(strong.isVisible());
		for (int prop = 0; prop < 4; prop++) {
			assertEquals(0, ImageLoader.getPropNum(prop));
			assertEquals("0", number(stockLabel(fight, prop)));
		}
	}

	@Test
	public void propsPayWithStockThenStarsThenTheStore() throws Exception {
		// rung 0: stock is used and stars are kept; 1: ten stars; 2: the store, unpaid then paid
		for (int rung = 0; rung < 3; rung++) {
			FightStage fight = startFight();
			NumberLabel starLabel = (NumberLabel) withListener(fight.getRoot(), BuyStarListener.class);
			for (int prop = 0; prop < 4; prop++) {
				ImageLoader.setPropNum(prop, rung == 0 ? 1 : 0);
				// Reset for each prop, because a rung 1 purchase spends all ten stars.
				ImageLoader.setStarNum(rung < 2 ? 10 : 0);
				checker(fight);
				click(withListener(fight.getRoot(), PROPS[prop]));
				play(fight, 100);
				assertEquals(0, ImageLoader.getPropNum(prop));
				// Rung 0 keeps its 10 stars, while rungs 1 and 2 end with none.
				assertEquals("prop " + prop, rung == 0 ? 10 : 0, ImageLoader.getStarNum());
				assertTrue(fight.isTouchable);
				if (rung == 1) {
					assertEquals("0", number(starLabel));
				}
			}
			// Once paid, one click on prop 0 buys a pack that sets every prop's stock to 5.
			if (rung == 2) {
				store.setPaidForTest(true);
				click(withListener(fight.getRoot(), PROPS[0]));
				for (int prop = 0; prop < 4; prop++) {
					assertEquals(5, ImageLoader.getPropNum(prop));
					assertEquals("5", number(stockLabel(fight, prop)));
				}
				assertTrue(fight.isTouchable);
			}
		}
	}

	@Test
	public void starCounterBuysStarsThroughTheStore() throws Exception {
		FightStage fight = startFight();
		NumberLabel starLabel = (NumberLabel) withListener(fight.getRoot(), BuyStarListener.class);
		// Unpaid, the star counter's store purchase gives nothing, and the fight stays touchable
		// with back allowed.
		click(starLabel);
		assertEquals(0, ImageLoader.getStarNum());
		assertTrue(fight.isTouchable && fight.isCanBack);
		store.setPaidForTest(true);
		click(starLabel);
		// Paid, the balance becomes 72 and the counter redraws it.
		assertEquals(72, ImageLoader.getStarNum());
		assertEquals("72", number(starLabel));
		assertTrue(fight.isTouchable && fight.isCanBack);
	}
}
