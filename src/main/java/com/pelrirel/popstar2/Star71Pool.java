/*
 * Pools star71.png images, keeping up to 100 free ones; a miss loads a new image.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Pool;
import com.pelrirel.common.ImageLoader;

final class Star71Pool extends Pool {
    protected final Object newObject() {
        return ImageLoader.loadImage("star71.png");
    }

    Star71Pool() {
        super(80, 100);
    }
}
