/*
 * Pool of particle emitters drawn with the XX0.png region, created on demand. It starts with
 * capacity 100 and keeps at most 120 free emitters.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Pool;
import com.pelrirel.particle.ParticleEmitter;
import com.pelrirel.common.ImageLoader;

final class EmitterPool0 extends Pool {
    EmitterPool0() {
        super(100, 120);
    }

    @Override
    protected final Object newObject() {
        return new ParticleEmitter(ImageLoader.loadRegion("XX0.png"));
    }
}
