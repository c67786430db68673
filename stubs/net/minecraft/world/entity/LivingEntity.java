// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20;

    protected LivingEntity(Level level) { super(level); }

    public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    public void addEffect(MobEffectInstance instance) { effects.put(instance.effect, instance); }
    public float m_21223_() { return health; }
    public void tick() { effects.values().removeIf(instance -> !instance.tick(this)); }

    /**
     * Health drops by the raw amount and may go negative; Minecraft applies armour and
     * invulnerability and clamps at 0.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source)) || m_9236_().f_46443_) {
            return false;
        }
        health -= amount;
        return true;
    }
}
