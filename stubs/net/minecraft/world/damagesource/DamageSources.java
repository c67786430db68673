// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.world.level.Explosion;

/**
 * Minecraft's constructor takes registry access to look up damage types.
 */
public class DamageSources {
    public DamageSource m_269093_(Explosion explosion) { return new DamageSource(explosion.source); }
}
