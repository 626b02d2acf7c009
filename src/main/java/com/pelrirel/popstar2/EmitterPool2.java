/*
 * On-demand pool of XX2.png particle emitters. It starts at capacity 100 and retains up to 120
 * freed emitters for reuse.
 */
package com.pelrirel.popstar2;

import com.badlogic.gdx.utils.Pool;
import com.pelrirel.particle.ParticleEmitter;
import com.pelrirel.common.ImageLoader;

final class EmitterPool2 extends Pool {

    EmitterPool2() {
        super(100, 120);
    }

    @Override
    protected final Object newObject() {
        return new ParticleEmitter(ImageLoader.loadRegion("XX2.png"));
    }
}
