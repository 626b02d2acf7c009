/*
 * Completion hook that ReelGroup invokes when a spin has finished.
 */
package com.pelrirel.popstar2;

public interface StepCallback {
    void onFinish();
}
