/*
 * Reacts to a boss result. On the Integer 1 it marks the egg level as passed, reports the pass
 * through the DCEvent and DCLevels analytics calls, then moves to the next level. On any other
 * value, in step mode with no steps left, it reports a failure and opens the step-mode revive
 * dialog.
 */
package com.pelrirel.popstar2;

import com.dataeye.DCEvent;
import com.dataeye.plugin.DCLevels;

import java.util.HashMap;

final class StepResultCallback implements BossCallback {
	
	final FightStage stage;

	StepResultCallback(FightStage pStage) {
		stage = pStage;
	}

	@Override
	public final void onCallback(Object obj) {
		if (((Integer) obj).intValue() == 1) {
			stage.isPassEggLevel = true;
			String modeStr = GameConfig.gameMode == 0 ? "time" : "step";
			int level = GameConfig.level;
			int currValue = stage.curStep;
			HashMap<String, String> eventData = new HashMap<String, String>();
			// The info string is mode_level_steps; for example, step mode at level 7 with 4 steps
			// left gives "step_7_4".
			eventData.put("info", new StringBuilder().append(modeStr).append("_").append(level).append("_").append(currValue).toString());
			DCEvent.onEvent("pass_level_step", eventData);
			
			int finishedLevel = GameConfig.level;
			HashMap<String, String> levelEventData = new HashMap<String, String>();
			levelEventData.put("level", "" + finishedLevel);
			DCEvent.onEvent("pass_levle_num", levelEventData);
			// These calls use the level read before nextLevel runs: level 7 completes "7" and
			// begins "8".
			DCLevels.complete(new StringBuilder().append(finishedLevel).toString());
			DCLevels.begin(new StringBuilder().append(finishedLevel + 1).toString());
			
			stage.nextLevel();		
		} else if (stage.curStep <= 0 && GameConfig.gameMode == 1) {
			int level = GameConfig.level;
			HashMap<String, String> eventData = new HashMap<String, String>();
			eventData.put("level", "" + level);
			DCEvent.onEvent("game_over_num", eventData);
			// The failure is reported before the revive dialog opens, so a revive does not undo
			// this record.
			DCLevels.fail(new StringBuilder().append(level).toString(), "游戏失败");
			
            stage.callReviveGroup(1);  // 复活界面
        }
	}
}
