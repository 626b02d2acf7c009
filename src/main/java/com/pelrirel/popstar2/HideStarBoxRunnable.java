/*
 * Deferred step that hides the given StarBox when run. It acts only if built with hide set to
 * true; otherwise running it does nothing.
 */
package com.pelrirel.popstar2;

final class HideStarBoxRunnable implements Runnable {
    private final boolean hide;
    final StarBox box;

    HideStarBoxRunnable(StarBox box, boolean hide) {
        this.box = box;
        this.hide = hide;
    }

    @Override
    public final void run() {
        if (hide) {
            box.setVisible(false);
        }
    }
}
