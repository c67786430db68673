/*
 * Checks the mod end to end in one JVM. load runs WelnetorExample.load once and captures what it
 * writes to System.err; the tests then read the registries, the saved tab events and that log, or
 * spawn, tick and render particles through the singleton's shared engine. Only the particle list
 * is reset between tests; registries, TABS and any listener added to the Forge game bus carry
 * over.
 */
package com.welnetor.welnetor;

import static com.welnetor.welnetor.WelnetorExample.mob;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

class WelnetorTest {
    private static String log;
    private static ParticleEngine engine;

    @BeforeAll
    static void load() {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err goes to an autoflushing buffer during load and is restored after it, so log
        // holds exactly what load wrote there.
        System.setErr(new PrintStream(out, true));
        WelnetorExample.load("Tester");
        System.setErr(err);
        log = out.toString();
        engine = Minecraft.m_91087_().particleEngine;
    }

    @BeforeEach
    void clearParticles() {
        // The engine is shared, so leftover particles would shift index 0 in spawn and throw off
        // the counts.
        engine.particles.clear();
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            engine.tick();
        }
    }

    private static TextureSheetParticle spawn(SimpleParticleType type) {
        // Uses a fresh client level, spawning at (1, 0, 1) with 0.5 in each velocity argument;
        // index 0 is the new particle only because the list starts empty.
        new ClientLevel().m_7106_(type, 1, 0, 1, 0.5, 0.5, 0.5);
        return (TextureSheetParticle) engine.particles.get(0);
    }

    @Test
    void registersEntriesUnderTheModsNames() {
        // 22 equals the 21 ingredient-tab entries expected below plus the one potion item expected
        // in the food tab.
        assertEquals(22, ForgeRegistries.ITEMS.getKeys().stream().filter(key -> key.namespace().equals("welnetor")).count());
        assertEquals("[welnetor:sword_energy, welnetor:sword_power]", ForgeRegistries.PARTICLE_TYPES.getKeys().toString());
        assertEquals("[welnetor:sword_heart, welnetor:time_boom]", ForgeRegistries.MOB_EFFECTS.getKeys().toString());
        assertEquals("[welnetor:sword_heart, welnetor:long_sword_heart, welnetor:strong_sword_heart]",
                ForgeRegistries.POTIONS.getKeys().toString());
        // Keeps potions whose first effect is sword heart and renders each as "duration
        // amplifier", in registry key order.
        assertEquals(List.of("3600 0", "9600 0", "1800 1"), ForgeRegistries.POTIONS.getKeys().stream()
                .map(key -> ForgeRegistries.POTIONS.getValue(key).effects[0]).filter(e -> e.effect == welnetor.SWORD_HEART.get())
                .map(e -> e.m_19557_() + " " + e.m_19564_()).toList());
        assertEquals(Set.of(welnetor.SWORD_ENERGY.get(), welnetor.SWORD_POWER.get()), engine.providers.keySet());
    }

    @Test
    void fillsTheIngredientsAndFoodTabsOnly() {
        assertEquals("[weapons_soul, weapons_soul_1, weapons_soul_2, weapons_soul_3, copper_coin, "
                + "bottled_floral_nectar_adhesive, supreme_auric_dragonheart_core, frostworn_relic_bone, "
                + "bottled_luminescent_adhesive, supreme_auric_dragonscale, stellarium_ingot, bottled_venomous_amalgam, "
                + "bottled_blazing_adhesive, supreme_auric_dragonbone, divinium_alloy, dragonchant_crystal, demon_horns, "
                + "prism, cotton_yarn, cold_iron_leaf, hauni_clouds]", WelnetorExample.TABS.get(0).entries.toString());
        assertEquals(List.of(welnetor.SWORD_HEART_POTION_ITEM.get()), WelnetorExample.TABS.get(1).entries);
        var combat = new BuildCreativeModeTabContentsEvent(new ResourceKey<>(new ResourceLocation("minecraft:combat")));
        FMLJavaModLoadingContext.get().getModEventBus().post(combat);
        assertTrue(combat.entries.isEmpty());
    }

    @Test
    void setupsLogTheConfigTheUserAndTheServerStart() {
        for (String line : List.of("DIRT BLOCK >> minecraft:dirt\n", "The magic number is... 42\n",
                "ITEM >> copper_coin\n", "MINECRAFT NAME >> Tester\n", "HELLO from server starting\n")) {
            assertTrue(log.contains(line), line);
        }
        // Two pieces means "ITEM >> " occurs exactly once, matching the single default entry in
        // Config's item list.
        assertEquals(2, log.split("ITEM >> ").length);
    }

    @Test
    void swordHeartSendsATrailFromThePlayersEyesToTheTargetOnlyFromAPlayerOnTheClient() {
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(level);
        // The effect goes to a player on a server level, to a non-player on the client level and
        // to the LocalPlayer, while the first hit below comes from a LocalPlayer without it; only
        // the effected LocalPlayer's hit should spawn the 7 particles.
        List<LivingEntity> attackers = List.of(new Player(new Level(false)) {}, mob(level, 0), player);
        attackers.forEach(attacker -> attacker.addEffect(new MobEffectInstance(welnetor.SWORD_HEART.get(), 100, 1)));
        mob(level, 5).m_6469_(new DamageSource(new LocalPlayer(level)), 1);
        for (LivingEntity attacker : attackers) {
            mob(attacker.m_9236_(), 5).m_6469_(new DamageSource(attacker), 1);
        }
        // Entity gives eye height 1.8 × 0.85 = 1.53 and the target centre is half its 1.8 height,
        // so dy = 0.9 − 1.53 = −0.63 and distance = hypot(5, −0.63) ≈ 5.04.
        double eyes = player.m_20192_(), dy = 0.9 - eyes, distance = Math.hypot(5, dy);
        assertEquals(7, engine.particles.size());
        for (int i = 0; i < 7; i++) {
            Vec3 at = engine.particles.get(i).position(), velocity = engine.particles.get(i).velocity();
            // Particle i sits i/7 of the way from the eyes to the target, within 0.15: i = 6 gives
            // x ≈ 4.29, so none lands on the target itself.
            assertEquals(5.0 * i / 7, at.m_7096_(), 0.15);
            assertEquals(eyes + dy * i / 7, at.m_7098_(), 0.15);
            assertEquals(0, at.m_7094_(), 0.15);
            // All share one velocity of length 0.4 along that line: x = 0.4 × 5 / 5.04 ≈ 0.397 and
            // y = 0.4 × −0.63 / 5.04 ≈ −0.050, exact because nothing has ticked yet.
            assertEquals(0.4 * 5 / distance, velocity.m_7096_(), 1e-6);
            assertEquals(0.4 * dy / distance, velocity.m_7098_(), 1e-6);
            assertEquals(0, velocity.m_7094_());
        }
    }

    @Test
    void swordEnergyGrowsTo2_5FadesRendersAQuadAndDiesAfter60Ticks() {
        TextureSheetParticle particle = spawn(welnetor.SWORD_ENERGY.get());
        assertEquals(0.5f, particle.quadSize());
        tick(30);
        assertEquals(2.5f, particle.quadSize(), 1e-5);
        tick(1);
        assertEquals(0.5f, particle.alpha(), 1e-6);
        tick(29);
        assertEquals(2.5f, particle.quadSize());
        var vertices = new WelnetorExample.Vertices();
        engine.render(vertices, new Camera(new Vec3(0, 0, 0)), 1f);
        // One particle drawing one quad should give four m_5752_ calls.
        assertEquals(4, vertices.count);
        // Removal on the 61st tick fits Particle.isAlive, which keeps a particle while age ≤
        // lifetime, with a lifetime of 60.
        tick(1);
        assertTrue(engine.particles.isEmpty());
    }

    @Test
    void swordPowerStaysWhereItIsSpawnedGrowsTo3_5AndDiesAfter80Ticks() {
        TextureSheetParticle particle = spawn(welnetor.SWORD_POWER.get());
        tick(80);
        // Exact equality after 80 ticks means neither velocity nor gravity moved it, though the
        // spawn passed 0.5 in each velocity argument.
        assertEquals(new Vec3(1, 0, 1), particle.position());
        assertEquals(3.5f, particle.quadSize(), 1e-4);
        tick(1);
        assertTrue(engine.particles.isEmpty());
    }

    @Test
    void timeBoomHurtsThoseNearbyOnTheServerOnTheTickItsDurationComesTo1() {
        // An array so the lambda can count; the listener counts every LivingAttackEvent, which
        // LivingEntity posts before its client-side check, and it stays registered after this
        // test.
        int[] attacks = {0};
        MinecraftForge.EVENT_BUS.addListener((LivingAttackEvent event) -> attacks[0]++);
        // The client level goes first: the counter is never reset, so the server pass can expect 1
        // only because the client pass left it at 0.
        for (Level level : List.of(new ClientLevel(), new Level(false))) {
            List<LivingEntity> mobs = List.of(mob(level, 0), mob(level, 2), mob(level, 10));
            mobs.get(0).addEffect(new MobEffectInstance(welnetor.TIME_BOOM.get(), 3, 0));
            mobs.get(0).tick();
            mobs.get(0).tick();
            assertEquals(0, attacks[0]);
            // The third tick hands the effect duration 1, after 3 and 2 on the first two ticks.
            mobs.get(0).tick();
            assertEquals(level.f_46443_ ? 0 : 1, attacks[0]);
            // On the server only the mob 2 blocks away should be hurt, from 20 to −10, which is 30
            // damage; the carrier and the mob 10 away keep 20.
            assertEquals(List.of(20f, level.f_46443_ ? 20f : -10f, 20f), mobs.stream().map(LivingEntity::m_21223_).toList());
        }
    }
}
