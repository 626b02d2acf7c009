/*
 * Picks what follows a cleared level from GameConfig.level. Unless (level - 1) is a multiple of 4,
 * it greys the stage and shows a fresh PassAwardDialog, whose AwardGroupCallback later opens the
 * level group. Otherwise it buys the pass for a flagged egg level, or else opens the level group
 * directly.
 */
package com.pelrirel.popstar2;

/**
 * 奖品界面、初始化界面 的回调
 */
final class AwardGroupTask implements Runnable {
	final FightStage stage;
	
	@Override
	public final void run() {
		// For example, level 6 gives 5 % 4 = 1 and takes the award path, while level 5 gives 4 % 4
		// = 0 and takes the egg branch.
		if ((GameConfig.level - 1) % 4 != 0) {
        	// (关卡-1) 不是4的倍数时，进入奖品界面
        	stage.setGreyBg();
        	if (stage.awardGroup != null) {
                stage.awardGroup.remove();
            }
            stage.awardGroup = new PassAwardDialog(stage, new AwardGroupCallback(this));
            stage.addActor(stage.awardGroup);
        } else {
        	// 否则处理砸蛋关
        	if (stage.isPassEggLevel) {
                // The flag is cleared before buyPassLevel, so a later run takes the level-group
                // path unless the flag is set again.
                stage.isPassEggLevel = false;
                stage.buyPassLevel();
            } else {
            	stage.initLevelGroup(true);	
            }
        }
	}
	
	AwardGroupTask(FightStage fightstage) {
        stage = fightstage;
    }
}
