// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;
    private final User user;
    public LocalPlayer f_91074_;
    public final ParticleEngine particleEngine = new ParticleEngine();

    /**
     * Takes a User, while Minecraft's constructor takes the whole game config.
     */
    public Minecraft(User user) {
        this.user = user;
        instance = this;
    }

    public static Minecraft m_91087_() { return instance; }
    public User m_91094_() { return user; }
}
