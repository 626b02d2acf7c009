package com.pelrirel.popstar2;

/**
 * Runs after the angry frames: the boss is idle again and the hit is reported as not fatal.
 */
final class BossAttackAction implements Runnable {
	final BossActor boss;
	private final BossCallback callback;

	BossAttackAction(BossActor boss, BossCallback callback) {
		this.boss = boss;
		this.callback = callback;
	}

	@Override
	public final void run() {
		boss.playIdle();
		callback.onCallback(0);
	}
}
