package com.pelrirel.popstar2;

/**
 * Told how a boss sequence ended: 1 when the boss is beaten, 0 when it is still standing.
 */
public interface BossCallback {
	void onCallback(Object obj);
}
