package com.pelrirel.popstar2.listener;

/**
 * Receives the state flags (StarBox.STATE_*) that actors on the fight stage report.
 */
public interface StageEventListener {
	void onChange(int stateFlag);
}
