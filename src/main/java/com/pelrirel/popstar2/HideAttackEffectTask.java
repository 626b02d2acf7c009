package com.pelrirel.popstar2;

final class HideAttackEffectTask implements Runnable {
	HideAttackEffectTask(AttackEffect attackEffect) {
		owner = attackEffect;
	}

	final AttackEffect	owner;

	@Override
	public final void run() {
		// Hides the owner's burst and damage number together when run, e.g. at the end of an action
		// sequence.
		owner.damageLabel.setVisible(false);
		owner.burst.setVisible(false);
	}
}
