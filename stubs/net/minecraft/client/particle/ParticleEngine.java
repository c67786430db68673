// Stand-in for Minecraft.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.*;

public class ParticleEngine {
    public final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    public final List<Particle> particles = new ArrayList<>();

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    // the game fills the sprite set from the particle's json; here it holds one blank sprite
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        TextureAtlasSprite blank = new TextureAtlasSprite(0, 1, 0, 1);
        providers.put(type, registration.m_107419_((age, lifetime) -> blank));
    }
    /**
     * Looks up by the options object and throws when no provider exists; Minecraft uses the
     * options' type and skips it.
     */
    public void add(ParticleOptions options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(options);
        particles.add(provider.m_6966_(options, level, x, y, z, dx, dy, dz));
    }

    public void tick() {
        particles.forEach(Particle::m_5989_);
        particles.removeIf(particle -> !particle.isAlive());
    }

    public void render(VertexConsumer consumer, Camera camera, float partialTicks) {
        particles.forEach(particle -> particle.m_5744_(consumer, camera, partialTicks));
    }
}
