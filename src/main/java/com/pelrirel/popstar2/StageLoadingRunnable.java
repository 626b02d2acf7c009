/*
 * Runnable that, when run, has the loading stage's game object switch to LoadStage, passing null
 * and 11.
 */
package com.pelrirel.popstar2;

final class StageLoadingRunnable implements Runnable {
    final StageLoading loading;

    StageLoadingRunnable(StageLoading loading) {
        this.loading = loading;
    }

    @Override
    public final void run() {
        this.loading.popStar2.switchTo(LoadStage.class, null, 11);
    }
}
