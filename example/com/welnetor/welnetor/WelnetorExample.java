/*
 * Loads the mod the way Forge would on a client, then runs its sword and time-boom features and
 * prints what they produce. load must run first: it creates the Minecraft singleton, whose
 * particle engine every later spawn reaches through Minecraft.m_91087_(). It then registers the
 * listener classes and posts config, setup, particle provider, creative tab and server start
 * events in that order. TABS keeps the tab events so they can be read afterwards, and mob places a
 * living entity on a level for effects to act on.
 */
package com.welnetor.welnetor;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import java.util.*;

// 示例: 像 Forge 一样在客户端加载模组, 再演示它的玩法
public class WelnetorExample {
    /**
     * load appends in key order, so index 0 is the ingredients event and index 1 the food and
     * drinks event; a second load call adds two more after them.
     */
    public static final List<BuildCreativeModeTabContentsEvent> TABS = new ArrayList<>();

    // Forge 加载模组的部分, 测试也用它
    public static void load(String userName) {
        // This must come before the provider event and any spawn, because the constructor makes
        // this object the one Minecraft.m_91087_() returns, and both read its particleEngine.
        new Minecraft(new User(userName));
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        new welnetor();
        modEventBus.register(Config.class);
        modEventBus.register(welnetor.ClientModEvents.class);
        // Posted before the setup events, so Config's static fields already hold their values when
        // setup listeners run.
        for (ModConfig config : ModLoadingContext.get().configs) {
            modEventBus.post(new ModConfigEvent(config));
        }
        modEventBus.post(new FMLCommonSetupEvent());
        modEventBus.post(new FMLClientSetupEvent());
        modEventBus.post(new RegisterParticleProvidersEvent(Minecraft.m_91087_().particleEngine));
        for (var tabKey : List.of(CreativeModeTabs.f_256968_, CreativeModeTabs.f_256839_)) {
            TABS.add(new BuildCreativeModeTabContentsEvent(tabKey));
            // Posts the event just appended, so listeners add their entries into the same object
            // that TABS keeps.
            modEventBus.post(TABS.get(TABS.size() - 1));
        }
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /**
     * The anonymous subclass is needed because LivingEntity is abstract; adding the mob to the
     * level lets area queries on that level find it.
     */
    public static LivingEntity mob(Level level, double x) {
        LivingEntity mob = new LivingEntity(level) {};
        mob.setPos(x, 0, 0);
        level.addFreshEntity(mob);
        return mob;
    }

    // 代替渲染器: 数顶点
    public static class Vertices implements VertexConsumer {
        /**
         * Counts m_5752_ calls only; the other methods return this and record nothing.
         */
        public int count;

        public VertexConsumer m_5483_(double x, double y, double z) { return this; }
        public VertexConsumer m_7421_(float u, float v) { return this; }
        public VertexConsumer m_85950_(float red, float green, float blue, float alpha) { return this; }
        public VertexConsumer m_85969_(int light) { return this; }
        public void m_5752_() { count++; }
    }

    public static void main(String[] args) {
        load("Dev");
        TABS.forEach(tab -> System.out.println("TAB " + tab.getTabKey().location() + " >> " + tab.entries));
        ParticleEngine engine = Minecraft.m_91087_().particleEngine;
        List<Particle> particles = engine.particles;

        // 1. 剑心: 玩家攻击 5 格外的目标
        ClientLevel client = new ClientLevel();
        LocalPlayer player = new LocalPlayer(client);
        player.addEffect(new MobEffectInstance(welnetor.SWORD_HEART.get(), 3600, 0));
        Minecraft.m_91087_().f_91074_ = player;
        // On the client level this hurt call posts its attack event but changes no health; the
        // get(0) below throws if no particle appeared.
        mob(client, 5).m_6469_(new DamageSource(player), 1);
        System.out.println("SWORD HEART >> " + particles.size() + " sword_energy particles from "
                + particles.get(0).position() + " to " + particles.get(particles.size() - 1).position());

        // 2. 粒子更新和渲染
        engine.tick();
        Vertices vertices = new Vertices();
        engine.render(vertices, new Camera(new Vec3(0, 0, 0)), 1f);
        TextureSheetParticle energy = (TextureSheetParticle) particles.get(0);
        System.out.println("RENDER >> " + vertices.count + " vertices; size " + energy.quadSize() + ", alpha " + energy.alpha());

        // 3. 剑势: 像 /particle welnetor:sword_power 一样生成
        particles.clear();
        client.m_7106_(welnetor.SWORD_POWER.get(), 1, 0, 1, 0.5, 0, 0.5);
        TextureSheetParticle power = (TextureSheetParticle) particles.get(0);
        // engine.tick() runs after each body, so the tick 0 line shows the state at spawn and the
        // loop ticks 81 times in all.
        for (int tick = 0; tick <= 80; tick++, engine.tick()) {
            if (tick % 20 == 0) {
                System.out.println("SWORD POWER >> tick " + tick + " at " + power.position() + ", size " + power.quadSize());
            }
        }

        // 4. 启爆: 服务器上效果结束时爆炸
        Level server = new Level(false);
        List<LivingEntity> mobs = List.of(mob(server, 0), mob(server, 2), mob(server, 10));
        mobs.get(0).addEffect(new MobEffectInstance(welnetor.TIME_BOOM.get(), 5, 0));
        // The tick follows each print, so the tick n line shows health after n ticks; the effect
        // is handed durations 5 down to 1, and only the tick 5 line can show what the last of
        // those does.
        for (int tick = 0; tick <= 5; tick++, mobs.get(0).tick()) {
            System.out.println("TIME BOOM >> tick " + tick + " health " + mobs.stream().map(LivingEntity::m_21223_).toList());
        }
    }
}
