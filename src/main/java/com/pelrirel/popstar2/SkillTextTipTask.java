/*
 * On level 1 it greys the stage and shows the skill tip, leaving touch and back to
 * SkillTextTipCallback. On any other level it enables touch and back at once.
 */
package com.pelrirel.popstar2;

/**
 * 技能引导 回调
 */
final class SkillTextTipTask implements Runnable {
	final FightStage stage;

	@Override
	public final void run() {
		if (GameConfig.level == 1 ) {
			stage.setGreyBg();
			stage.mSkillTextTip = new SkillTextTip(stage, new SkillTextTipCallback(this));
			stage.addActor(stage.mSkillTextTip);
		} else {
			stage.isTouchable = true;
			stage.isCanBack = true;
		}
	}

	SkillTextTipTask(FightStage fightstage) {
		stage = fightstage;
	}
}
