/*
 * Runs when the skill tip's listener fires: it removes the grey backdrop and switches touch and
 * back on, which SkillTextTipTask does not do itself on level 1.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.listener.LoadListener;

final class SkillTextTipCallback implements LoadListener {
	final SkillTextTipTask task;
	
	@Override
	public final void onLoaded() {
		this.task.stage.delGreyBg();
        this.task.stage.isTouchable = true;
        this.task.stage.isCanBack = true;
	}
	
	SkillTextTipCallback(SkillTextTipTask skilltexttiptask) {
		this.task = skilltexttiptask;
	}
}
