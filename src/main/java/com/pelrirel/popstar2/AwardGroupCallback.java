/*
 * Runs when the award dialog's listener fires: it clears the grey backdrop, detaches the dialog
 * from the stage and rebuilds the level group.
 */
package com.pelrirel.popstar2;

import com.pelrirel.popstar2.listener.LoadListener;

/**
 * 奖品界面 回调
 */
final class AwardGroupCallback implements LoadListener {
	final AwardGroupTask task;
	
	@Override
	public final void onLoaded() {
		task.stage.delGreyBg();
		task.stage.awardGroup.remove();
        task.stage.initLevelGroup(true);	
	}
	
	AwardGroupCallback(AwardGroupTask awardgroup) {
		task = awardgroup;
	}
}
