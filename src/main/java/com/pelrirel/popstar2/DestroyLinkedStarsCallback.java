/*
 * Gathers every non-empty star from board rows 0 and 1 into stage.linkedBoxs, destroys them with
 * destroyStar(true, 3), then clears isRedUsing.
 */
package com.pelrirel.popstar2;

/**
 * 消除前两行的星星
 */
final class DestroyLinkedStarsCallback implements BossCallback {
	final FightStage stage;

	@Override
	public final void onCallback(Object obj) {
		// The list is emptied first so that a star left selected by an earlier touch is not
		// destroyed along with the rows.
		stage.linkedBoxs.clear();
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < GameConfig.boxColumns; j++) {
				if (StarBox.STATE_NONE != stage.boxs[i][j].getId()) {
					stage.linkedBoxs.add(stage.boxs[i][j]);
				}
			}
		}
		stage.destroyStar(true, 3);
		stage.isRedUsing = false;
	}

	DestroyLinkedStarsCallback(FightStage fightstage) {
		stage = fightstage;
	}
}
