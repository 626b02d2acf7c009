package com.pelrirel.popstar2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;
import com.pelrirel.particle.ParticleEmitter;
import com.pelrirel.common.ImageLoader;

/**
 * Emitter pool for star id 4 using XX4.png. Initial capacity is 100 and at most 120 are kept free.
 */
final class StarPool4 extends Pool {
    StarPool4() {
        super(100, 120);
    }

    @Override
    protected final Object newObject() {
        TextureRegion imageName = ImageLoader.loadRegion("XX4.png");
        ParticleEmitter emitter = new ParticleEmitter(imageName);
        return emitter;
    }
}
