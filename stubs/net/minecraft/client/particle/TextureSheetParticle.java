// Stand-in for Minecraft.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public abstract class TextureSheetParticle extends Particle {
    /**
     * Fixed at 0.1; Minecraft starts quad particles at a random size from 0.1 to 0.2.
     */
    protected float f_107663_ = 0.1f;
    private TextureAtlasSprite sprite;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
    }

    public void m_108337_(TextureAtlasSprite sprite) { this.sprite = sprite; }
    public float m_5970_() { return sprite.u0(); }
    public float m_5952_() { return sprite.u1(); }
    public float m_5951_() { return sprite.v0(); }
    public float m_5950_() { return sprite.v1(); }
    public float quadSize() { return f_107663_; }
}
