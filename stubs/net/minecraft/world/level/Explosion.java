// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public class Explosion {
    public final Entity source;

    /**
     * Keeps only the source; Minecraft also stores position, radius and fire.
     */
    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.source = source;
    }

    public enum BlockInteraction { DESTROY }

    public void m_46061_() {}
    public void m_46075_(boolean particles) {}
}
