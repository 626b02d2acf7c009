/*
 * Checks that starting the game first shows a StageLoading stage, then a touchable menu, then a
 * level-1 fight whose steps and boss HP come from the first entries of GameConfig's level tables.
 */
package com.pelrirel.popstar2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
	@Test
	public void startReachesMenuThenFight() throws Exception {
		GameTestSupport.start();
		assertTrue(GameTestSupport.active() instanceof StageLoading);
		LoadStage menu = GameTestSupport.menu();
		assertTrue(menu.isTouch);

		FightStage fight = GameTestSupport.fight();
		assertEquals(1, GameConfig.level);
		assertEquals(GameConfig.levelSteps[0], fight.curStep);
		assertEquals(GameConfig.levelScores[0], fight.mboss.getHp());
		// Index 9 in both dimensions means the board must be at least 10 by 10.
		assertNotNull(fight.boxs[9][9].getStar());
		assertTrue(fight.mSkillTextTip != null && fight.mSkillTextTip.getStage() == fight);
	}
}
