/*
 * When the result is the Integer 1, this flags the egg level as passed and advances to the next
 * level; any other value does nothing.
 */
package com.pelrirel.popstar2;

// 砸蛋关回调
final class PassEggCallback implements BossCallback {
	
	final FightStage stage;

	PassEggCallback(FightStage pStage) {
		stage = pStage;
	}

	@Override
	public final void onCallback(Object obj) {
		if (((Integer) obj).intValue() == 1) {
			stage.isPassEggLevel = true;
			stage.nextLevel();
		}
	}

}
