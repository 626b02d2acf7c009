/*
 * Completion callback for a removal emitter. It pops the oldest emitter and its id from the
 * StarBox's paired queues, frees the emitter into emitterPools at that id, and removes it from the
 * stage.
 */
package com.pelrirel.popstar2;

import com.pelrirel.particle.CompletionListener;
import com.pelrirel.particle.ParticleEmitter;

final class StarBoxParticleListener implements CompletionListener {
    final StarBox starBox;

    StarBoxParticleListener(StarBox starBox) {
        this.starBox = starBox;
    }

    @Override
    public final void onComplete() {
        ParticleEmitter emitter = (ParticleEmitter)this.starBox.particles.poll();
        int starId = ((Integer)this.starBox.particleIds.poll()).intValue();
        StarBox.emitterPools[starId].free(emitter);
        this.starBox.stage.removePatricle(emitter);
    }
}
