/*
 * Larger pool of XX3.png particle emitters, with initial capacity 300 and up to 600 free ones
 * retained. StarBox stores it at emitterPools index 5.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Pool;
import com.pelrirel.particle.ParticleEmitter;
import com.pelrirel.common.ImageLoader;

final class LargeEmitterPool3 extends Pool {
    LargeEmitterPool3() {
        super(300, 600);
    }

    @Override
    protected final Object newObject() {
        return new ParticleEmitter(ImageLoader.loadRegion("XX3.png"));
    }
}
