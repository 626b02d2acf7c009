/*
 * Pool of particle emitters with the XX4.png region, made on demand. It has an initial capacity of
 * 100 and holds at most 120 free emitters.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Pool;
import com.pelrirel.particle.ParticleEmitter;
import com.pelrirel.common.ImageLoader;

final class EmitterPool4 extends Pool {
    EmitterPool4() {
        super(100, 120);
    }

    @Override
    protected final Object newObject() {
        return new ParticleEmitter(ImageLoader.loadRegion("XX4.png"));
    }
}
