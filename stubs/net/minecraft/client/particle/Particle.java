// Stand-in for Minecraft.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.phys.Vec3;

public abstract class Particle {
    protected double f_107212_, f_107213_, f_107214_, f_107215_, f_107216_, f_107217_;
    protected int f_107224_, f_107225_;
    protected float f_107226_, f_107227_ = 1, f_107228_ = 1, f_107229_ = 1, f_107230_ = 1;

    /**
     * Keeps the given velocity and a lifetime of 0; Minecraft's constructor randomises both.
     */
    protected Particle(ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
        f_107215_ = dx;
        f_107216_ = dy;
        f_107217_ = dz;
    }

    /**
     * No friction or collision here, unlike Minecraft.
     */
    public void m_5989_() {
        if (f_107224_++ < f_107225_) {
            f_107216_ -= 0.04 * f_107226_;
            f_107212_ += f_107215_;
            f_107213_ += f_107216_;
            f_107214_ += f_107217_;
        }
    }

    public abstract void m_5744_(VertexConsumer consumer, Camera camera, float partialTicks);
    public abstract ParticleRenderType m_7556_();
    protected int m_6355_(float partialTicks) { return 0xF000F0; } // full light: the stand-in has no world light
    public boolean isAlive() { return f_107224_ <= f_107225_; }
    public Vec3 position() { return new Vec3(f_107212_, f_107213_, f_107214_); }
    public Vec3 velocity() { return new Vec3(f_107215_, f_107216_, f_107217_); }
    public float alpha() { return f_107230_; }
}
