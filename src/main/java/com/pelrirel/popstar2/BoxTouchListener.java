/*
 * Handles a touch on the star board. It finds the touched star, highlights the group connected to
 * it and, when that group holds at least two stars, destroys it, charging one step in step mode.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.pelrirel.common.SoundManager;

final class BoxTouchListener extends InputListener {
	final FightStage stage;
	
	BoxTouchListener(FightStage fightstage) {
		stage = fightstage;
	}
	
	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		boolean flag = true; 
		 // Returning false tells scene2d the touch was not handled. That happens while touch is
		 // off, while a revive is pending or once the boss has no HP.
		 if (!stage.isTouchable || stage.isReviveCall || stage.mboss.getHp() <= 0) {
            return false;
          }
		   StarBox starbox = stage.getClickedBox(x, y);
	        if (starbox == null) {
	            flag = false;
	        } else {
	            // The old highlight is cleared first, and getLinkedBox then refills
	            // stage.linkedBoxs for the new star.
	            stage.unSelectLinkedBox();
	            // 点击一个可消除的星星时候关联此方块并高亮联通的星星
	            stage.getLinkedBox(starbox);
	            SoundManager.getInstance().play("click");
	            // A lone star (group size 1) stays highlighted but is not removed and costs no
	            // step.
	            if (stage.linkedBoxs.size >= 2) {
	            	// The step cost applies only in step mode (1), only while curStep is above
	            	// zero and only when isWhiteUsing is false; for example, 12 steps become 11.
	            	if (GameConfig.gameMode == 1 && stage.curStep > 0 && !stage.isWhiteUsing) {
	                    stage.isWhiteUsing = false;
	                    stage.curStep--;
	                    stage.updateStepNum(stage.curStep);
	                }
	                //消除关联的方块
	                stage.destroyStar(false, 0);
	            }
	        }
	        return flag;
	}
	
	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {}
	
}
