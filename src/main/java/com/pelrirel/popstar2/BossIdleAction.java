package com.pelrirel.popstar2;

/**
 * Puts the boss back to its idle animation.
 */
final class BossIdleAction implements Runnable {
	final BossActor boss;

	BossIdleAction(BossActor boss) {
		this.boss = boss;
	}

	@Override
	public final void run() {
		boss.playIdle();
	}
}
