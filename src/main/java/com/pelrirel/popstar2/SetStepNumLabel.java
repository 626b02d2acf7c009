/*
 * Assigns the NumberLabel given at construction to stage.stepNumLabel when run, so any later
 * HideStepNumLabel acts on this label.
 */
package com.pelrirel.popstar2;

import com.pelrirel.common.NumberLabel;

/**
 * 设置步数显示
 * */
final class SetStepNumLabel implements Runnable {
	final FightStage stage;
	private final NumberLabel stepNumText;
	
	@Override
	public final void run() {
		stage.stepNumLabel = stepNumText;
	}

	SetStepNumLabel(FightStage fightstage, NumberLabel numberlabel) {
		stage = fightstage;
		stepNumText = numberlabel;
	}
}
