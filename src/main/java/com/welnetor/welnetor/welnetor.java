/*
 * Registers this mod's items, particle types, mob effects and potions through deferred registers,
 * which the constructor attaches to the mod event bus, and adds the items to two creative tabs.
 * When an attack event's source returns a Player from m_7639_, and that player has SWORD_HEART,
 * the handler spawns a line of SWORD_ENERGY particles from the attacker to the target. The handler
 * only spawns them when the level's f_46443_ is true. The two client particle classes grow and
 * fade over a fixed life and draw their own textured quads. TimeBoomEffect makes an explosion at
 * its holder when the remaining duration reaches 1, and the setup and server-start handlers only
 * write log lines.
 */
package com.welnetor.welnetor;

import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.logging.LogUtils;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.slf4j.Logger;

/**
 * Forge builds this class once through the annotation, using MODID, and the constructor below
 * wires every register and listener, so any new register must also be attached there.
 */
@Mod(welnetor.MODID)
public class welnetor {
    /**
     * Used both as the annotation value and as the namespace of every deferred register, so the
     * two must stay equal.
     */
    public static final String MODID = "welnetor";
    private static final Logger LOGGER = LogUtils.getLogger();

    // 注册表定义
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    /**
     * Each register collects suppliers only; the entries are created later, when the register's
     * event fires on the mod bus it is attached to in the constructor.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MODID);
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, MODID);

    // 粒子类型定义
    public static final RegistryObject<SimpleParticleType> SWORD_ENERGY =
            PARTICLE_TYPES.register("sword_energy", () -> new SimpleParticleType(true));

    /**
     * Declared the same way as SWORD_ENERGY, and bound to its own provider in
     * registerParticleFactories.
     */
    public static final RegistryObject<SimpleParticleType> SWORD_POWER =
            PARTICLE_TYPES.register("sword_power", () -> new SimpleParticleType(true));

    // 效果和药水定义
    public static final RegistryObject<MobEffect> SWORD_HEART =
            MOB_EFFECTS.register("sword_heart", () -> new SwordHeartEffect(MobEffectCategory.BENEFICIAL, 0x00FF00));

    /**
     * HARMFUL with colour 0xFF5500; its per-application logic lives in TimeBoomEffect.m_6742_.
     */
    public static final RegistryObject<MobEffect> TIME_BOOM =
            MOB_EFFECTS.register("time_boom", () -> new TimeBoomEffect(MobEffectCategory.HARMFUL, 0xFF5500));

    /**
     * SWORD_HEART.get() sits inside the supplier, so it is resolved only when the potion register
     * runs, not when the class loads.
     */
    public static final RegistryObject<Potion> SWORD_HEART_POTION =
            POTIONS.register("sword_heart", () -> new Potion(
                    new MobEffectInstance(SWORD_HEART.get(), 3600, 0)));

    /**
     * Same effect and amplifier as the base potion with a longer duration, 9600 against 3600.
     */
    public static final RegistryObject<Potion> LONG_SWORD_HEART_POTION =
            POTIONS.register("long_sword_heart", () -> new Potion(
                    new MobEffectInstance(SWORD_HEART.get(), 9600, 0)));

    /**
     * Third argument 1 instead of 0; onPlayerAttack adds one to that value, so this potion gives
     * level 2 instead of 1.
     */
    public static final RegistryObject<Potion> STRONG_SWORD_HEART_POTION =
            POTIONS.register("strong_sword_heart", () -> new Potion(
                    new MobEffectInstance(SWORD_HEART.get(), 1800, 1)));

    // 物品定义
    public static final RegistryObject<Item> WEAPONS_SOUL = ITEMS.register("weapons_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WEAPONS_SOUL_1 = ITEMS.register("weapons_soul_1",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WEAPONS_SOUL_2 = ITEMS.register("weapons_soul_2",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WEAPONS_SOUL_3 = ITEMS.register("weapons_soul_3",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> COPPER_COIN = ITEMS.register("copper_coin",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> bottled_floral_nectar_adhesive = ITEMS.register("bottled_floral_nectar_adhesive",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> supreme_auric_dragonheart_core = ITEMS.register("supreme_auric_dragonheart_core",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> frostworn_relic_bone = ITEMS.register("frostworn_relic_bone",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> bottled_luminescent_adhesive = ITEMS.register("bottled_luminescent_adhesive",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> supreme_auric_dragonscale = ITEMS.register("supreme_auric_dragonscale",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> stellarium_ingot = ITEMS.register("stellarium_ingot",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> bottled_venomous_amalgam = ITEMS.register("bottled_venomous_amalgam",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> bottled_blazing_adhesive = ITEMS.register("bottled_blazing_adhesive",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> supreme_auric_dragonbone = ITEMS.register("supreme_auric_dragonbone",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> divinium_alloy = ITEMS.register("divinium_alloy",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> dragonchant_crystal = ITEMS.register("dragonchant_crystal",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> hauni_clouds = ITEMS.register("hauni_clouds",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> demon_horns = ITEMS.register("demon_horns",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> cotton_yarn = ITEMS.register("cotton_yarn",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> cold_iron_leaf = ITEMS.register("cold_iron_leaf",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> prism = ITEMS.register("prism",
            () -> new Item(new Item.Properties()));

    /**
     * A plain Item with no link to the registered potions; addToCreativeTab puts it only in the
     * second tab.
     */
    public static final RegistryObject<Item> SWORD_HEART_POTION_ITEM = ITEMS.register("sword_heart_potion",
            () -> new Item(new Item.Properties()));


    /**
     * Instance listeners go on the mod bus, and each deferred register is attached to the same bus
     * so that its entries are created when registration fires.
     */
    public welnetor() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addToCreativeTab);

        // 注册所有表项
        BLOCKS.register(modEventBus);
        // BLOCKS holds no entries in this class, so attaching it registers nothing from here.
        ITEMS.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        MOB_EFFECTS.register(modEventBus);
        POTIONS.register(modEventBus);

        // Puts the instance's @SubscribeEvent methods, onPlayerAttack and onServerStarting, on the
        // game bus rather than the mod bus.
        MinecraftForge.EVENT_BUS.register(this);
        // Config.SPEC is registered as a COMMON config; commonSetup reads Config fields
        // afterwards.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Called once per tab; the tab key picks which items are passed to m_246326_, one call per
     * item in the order written, and other tabs get nothing.
     */
    private void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256968_) {
            event.m_246326_(WEAPONS_SOUL.get());
            event.m_246326_(WEAPONS_SOUL_1.get());
            event.m_246326_(WEAPONS_SOUL_2.get());
            event.m_246326_(WEAPONS_SOUL_3.get());
            event.m_246326_(COPPER_COIN.get());
            event.m_246326_(bottled_floral_nectar_adhesive.get());
            event.m_246326_(supreme_auric_dragonheart_core.get());
            event.m_246326_(frostworn_relic_bone.get());
            event.m_246326_(bottled_luminescent_adhesive.get());
            event.m_246326_(supreme_auric_dragonscale.get());
            event.m_246326_(stellarium_ingot.get());
            event.m_246326_(bottled_venomous_amalgam.get());
            event.m_246326_(bottled_blazing_adhesive.get());
            event.m_246326_(supreme_auric_dragonbone.get());
            event.m_246326_(divinium_alloy.get());
            event.m_246326_(dragonchant_crystal.get());
            event.m_246326_(demon_horns.get());
            event.m_246326_(prism.get());
            event.m_246326_(cotton_yarn.get());
            event.m_246326_(cold_iron_leaf.get());
            event.m_246326_(hauni_clouds.get());
        } else if (event.getTabKey() == CreativeModeTabs.f_256839_) {
            // Only this item goes to the second tab; the registered Potion objects are not added
            // here.
            event.m_246326_(SWORD_HEART_POTION_ITEM.get());
        }
    }

    /**
     * Only logs: a fixed greeting, the registry key of Blocks.f_50493_ when Config.logDirtBlock is
     * true, the introduction text joined to magicNumber, and one line per entry of Config.items.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    /**
     * Forge subscribes these static methods on the mod bus, and only on the client, so the
     * particle classes they name are never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
        }

        @SubscribeEvent
        public static void registerParticleFactories(RegisterParticleProvidersEvent event) {
            // Each particle type is bound to a Provider constructor that receives a SpriteSet; the
            // provider then builds one particle per spawn with that sprite set.
            event.registerSpriteSet(SWORD_ENERGY.get(), SwordEnergyParticle.Provider::new);
            event.registerSpriteSet(SWORD_POWER.get(), SwordPowerParticle.Provider::new);
        }
    }

    /**
     * Runs on the game bus for every LivingAttackEvent; it ignores attacks whose source entity is
     * not a Player or whose attacker lacks SWORD_HEART, and it never changes or cancels the event.
     */
    @SubscribeEvent
    public void onPlayerAttack(LivingAttackEvent event) {
        if (event.getSource().m_7639_() instanceof Player player) {
            LivingEntity target = event.getEntity();
            if (player.m_21023_(SWORD_HEART.get())) {
                // m_19564_ plus one, so the base and long potions (0) give level 1 and the strong
                // potion (1) gives level 2.
                int level = player.m_21124_(SWORD_HEART.get()).m_19564_() + 1;
                // The particles are spawned only when the level's f_46443_ flag is true; otherwise
                // the handler returns without effect.
                if (player.m_9236_().f_46443_) {
                    double startX = player.m_20185_();
                    // The trail starts at the player's m_20186_ raised by m_20192_ and ends at the
                    // target's m_20186_ plus half of m_20206_.
                    double startY = player.m_20186_() + player.m_20192_();
                    double startZ = player.m_20189_();

                    double endX = target.m_20185_();
                    double endY = target.m_20186_() + target.m_20206_() / 2.0f;
                    double endZ = target.m_20189_();

                    double dx = endX - startX;
                    double dy = endY - startY;
                    double dz = endZ - startZ;

                    // The offset is turned into a unit direction here, and the full distance is
                    // kept so that positions along the line can be rebuilt in the loop below.
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= distance;
                    dy /= distance;
                    dz /= distance;

                    double baseSpeed = 0.2;
                    // Level 1 gives speed 0.3 and 4 particles; level 2 gives speed 0.4 and 7
                    // particles.
                    double speed = baseSpeed + 0.1 * level;
                    int particleCount = 1 + level * 3;

                    for (int i = 0; i < particleCount; i++) {
                        // factor runs from 0 up to (n-1)/n, so with 4 particles the points sit at
                        // 0, 25, 50 and 75 percent of the way, starting at the player and never
                        // reaching the target itself.
                        double factor = (double) i / particleCount;
                        double x = startX + dx * factor * distance;
                        double y = startY + dy * factor * distance;
                        double z = startZ + dz * factor * distance;

                        // Each axis gets a random shift in [-0.15, 0.15), which scatters the
                        // particles around the straight line.
                        double offsetX = (Math.random() - 0.5) * 0.3;
                        double offsetY = (Math.random() - 0.5) * 0.3;
                        double offsetZ = (Math.random() - 0.5) * 0.3;

                        // 添加弹道粒子
                        player.m_9236_().m_7106_(
                                SWORD_ENERGY.get(),
                                x + offsetX, y + offsetY, z + offsetZ,
                                dx * speed, dy * speed, dz * speed
                        );
                    }
                }
            }
        }
    }
    /**
     * A client-only particle that grows from initialSize to maxSize during the first half of its
     * life, fades linearly, turns each tick about the vertical axis toward the local player, and
     * draws its own quad.
     */
    @OnlyIn(Dist.CLIENT)
    public static class SwordEnergyParticle extends TextureSheetParticle {
        private final SpriteSet sprites;
        private float rotationYaw;
        private double speed;
        private final float initialSize = 0.5f;
        private final float maxSize = 2.5f;
        private final float sizeIncreaseRate;

        protected SwordEnergyParticle(ClientLevel level, double x, double y, double z,
                                      double dx, double dy, double dz, SpriteSet sprites) {
            // The superclass gets zero motion, and the spawn velocity is written into f_107215_ to
            // f_107217_ right after.
            super(level, x, y, z, 0, 0, 0);
            this.sprites = sprites;
            this.f_107225_ = 60;
            this.f_107663_ = initialSize;
            this.f_107226_ = 0f;
            this.f_107227_ = 1f;
            this.f_107228_ = 1f;
            this.f_107229_ = 1f;
            this.rotationYaw = 0f;
            // (2.5 - 0.5) / 60 * 2 gives about 0.0667 per tick, so maxSize is reached after 30 of
            // the 60 set in f_107225_.
            this.sizeIncreaseRate = (maxSize - initialSize) / f_107225_ * 2f;
            this.speed = Math.sqrt(dx * dx * 2 + dy * dy * 2 + dz * dz * 2);

            this.f_107215_ = dx;  // 设置速度
            this.f_107216_ = dy;
            this.f_107217_ = dz;

            this.m_108337_(sprites.m_5819_(0, f_107225_)); // 使用SpriteSet
        }

        /**
         * Fade, growth and yaw are all updated before super.m_5989_, so they take effect on the
         * tick they are computed.
         */
        @Override
        public void m_5989_() {
            // Alpha falls from 1 toward 0 as f_107224_ nears f_107225_; for example 30 of 60 gives
            // 0.5.
            this.f_107230_ = 1.0F - ((float)this.f_107224_ / this.f_107225_);

            // Growth is clamped at maxSize, so the last step cannot overshoot.
            if (this.f_107663_ < maxSize) {
                this.f_107663_ += sizeIncreaseRate;
                if (this.f_107663_ > maxSize) {
                    this.f_107663_ = maxSize;
                }
            }

            // The local player can be null, for example when no world is joined; in that case the
            // yaw from the previous tick is kept.
            if (Minecraft.m_91087_().f_91074_ != null) {
                double dx = Minecraft.m_91087_().f_91074_.m_20185_() - this.f_107212_;
                double dz = Minecraft.m_91087_().f_91074_.m_20189_() - this.f_107214_;
                // atan2(dz, dx) of the horizontal offset to the player, which m_5744_ uses as the
                // rotation about Y.
                rotationYaw = (float)Math.atan2(dz, dx);
            }

            super.m_5989_();
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }

        /**
         * Builds a square of half-width f_107663_ centred on the particle, relative to the camera,
         * rotated only about Y, and emits four vertices with the tint, alpha and light.
         */
        @Override
        public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTicks) {
            float minU = this.m_5970_();
            float maxU = this.m_5952_();
            float minV = this.m_5951_();
            float maxV = this.m_5950_();

            // Vertex positions must be relative to the camera position, so the camera's
            // coordinates are subtracted from the particle's.
            float renderX = (float)(this.f_107212_ - camera.m_90583_().m_7096_());
            float renderY = (float)(this.f_107213_ - camera.m_90583_().m_7098_());
            float renderZ = (float)(this.f_107214_ - camera.m_90583_().m_7094_());

            Quaternionf rotation = new Quaternionf();
            // Only yaw is applied, so the quad stays upright and spins about the vertical axis.
            rotation.rotationY(rotationYaw);

            float size = this.f_107663_;

            // Corners in the local XY plane, listed in order around the square; the vertex calls
            // below rely on this order.
            Vector3f[] vertices = new Vector3f[]{
                    new Vector3f(-size, -size, 0),
                    new Vector3f(-size, size, 0),
                    new Vector3f(size, size, 0),
                    new Vector3f(size, -size, 0)
            };

            for(int i = 0; i < vertices.length; ++i) {
                vertices[i].rotate(rotation);
            }

            int light = this.m_6355_(partialTicks);

            // Each corner is paired with a fixed UV corner, (maxU,maxV), (maxU,minV), (minU,minV),
            // (minU,maxV), so reordering either list mirrors or scrambles the texture.
            vertexConsumer.m_5483_(renderX + vertices[0].x(), renderY + vertices[0].y(), renderZ + vertices[0].z())
                    .m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

            vertexConsumer.m_5483_(renderX + vertices[1].x(), renderY + vertices[1].y(), renderZ + vertices[1].z())
                    .m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

            vertexConsumer.m_5483_(renderX + vertices[2].x(), renderY + vertices[2].y(), renderZ + vertices[2].z())
                    .m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

            vertexConsumer.m_5483_(renderX + vertices[3].x(), renderY + vertices[3].y(), renderZ + vertices[3].z())
                    .m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }

        /**
         * Stores the sprite set from registration and hands it to each new particle along with the
         * spawn position and velocity.
         */
        public static class Provider implements ParticleProvider<SimpleParticleType> {
            private final SpriteSet sprites;

            public Provider(SpriteSet sprites) {
                this.sprites = sprites;
            }

            @Override
            public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                           double x, double y, double z, double dx, double dy, double dz) {
                return new SwordEnergyParticle(level, x, y, z, dx, dy, dz, sprites);
            }
        }
    }
    /**
     * A client-only particle that lies flat at its spawn point, keeps a yaw taken from its spawn
     * velocity, grows over its whole 80-tick life and fades from 0.7 to 0.1.
     */
    @OnlyIn(Dist.CLIENT)
    public static class SwordPowerParticle extends TextureSheetParticle {
        private final SpriteSet sprites;
        private float rotationYaw;
        private float rotationPitch = 0f;
        private final float initialSize = 0.8f;
        private final float maxSize = 3.5f;
        private final float sizeIncreaseRate;
        /**
         * The spawn y, narrowed to float, which becomes the fixed height that m_5989_ restores
         * every tick.
         */
        private final float groundY;
        private final double initialX;
        private final double initialZ;

        protected SwordPowerParticle(ClientLevel level, double x, double y, double z,
                                     double dx, double dy, double dz, SpriteSet sprites) {
            super(level, x, y, z, 0, 0, 0);
            this.sprites = sprites;
            this.f_107225_ = 80;
            this.f_107663_ = initialSize;
            this.f_107226_ = 0f;
            this.f_107227_ = 1f;
            this.f_107228_ = 1f;
            this.f_107229_ = 1f;
            this.f_107230_ = 0.7f;
            // (3.5 - 0.8) / 80 = 0.03375 per tick, so the size reaches maxSize on the last tick,
            // not halfway as with SwordEnergyParticle.
            this.sizeIncreaseRate = (maxSize - initialSize) / f_107225_;
            this.groundY = (float)y;
            this.initialX = x;
            this.initialZ = z;

            this.m_108337_(sprites.m_5819_(0, f_107225_));

            // Yaw from the horizontal spawn velocity; for velocity (1, 0, 0) it is 0.
            this.rotationYaw = (float)Math.atan2(dz, dx);
        }

        @Override
        public void m_5989_() {
            // The superclass runs first here, so the position reset at the end of this method
            // overrides any movement it applied.
            super.m_5989_();

            // Alpha goes from 0.7 down to 0.7 - 0.6 = 0.1 as f_107224_ reaches f_107225_; at 40 of
            // 80 it is 0.4.
            this.f_107230_ = 0.7f - ((float)this.f_107224_ / f_107225_) * 0.6f;

            if (this.f_107663_ < maxSize) {
                this.f_107663_ += sizeIncreaseRate;
                if (this.f_107663_ > maxSize) {
                    this.f_107663_ = maxSize;
                }
            }
            // 固定在生成位置
            this.f_107212_ = initialX;
            this.f_107213_ = groundY;
            this.f_107214_ = initialZ;
        }

        @Override
        public ParticleRenderType m_7556_() {
            return ParticleRenderType.f_107431_;
        }

        /**
         * Draws a horizontal square of half-width f_107663_, 0.1 below the stored height, relative
         * to the camera.
         */
        @Override
        public void m_5744_(VertexConsumer vertexConsumer, Camera camera, float partialTicks) {
            float minU = this.m_5970_();
            float maxU = this.m_5952_();
            float minV = this.m_5951_();
            float maxV = this.m_5950_();

            float renderX = (float)(this.f_107212_ - camera.m_90583_().m_7096_());
            // The 0.1 drop places the quad slightly below groundY.
            float renderY = (float)(this.f_107213_ - 0.1 - camera.m_90583_().m_7098_());
            float renderZ = (float)(this.f_107214_ - camera.m_90583_().m_7094_());

            Quaternionf rotation = new Quaternionf();
            rotation.rotationY(rotationYaw);
            rotation.rotationX(rotationPitch);

            float size = this.f_107663_;

            // Corners lie in the XZ plane with y = 0, so the quad is flat.
            Vector3f[] vertices = new Vector3f[]{
                    new Vector3f(-size, 0, -size),
                    new Vector3f(-size, 0, size),
                    new Vector3f(size, 0, size),
                    new Vector3f(size, 0, -size)
            };

            for(int i = 0; i < vertices.length; ++i) {
                vertices[i].rotate(rotation);
            }

            int light = this.m_6355_(partialTicks);

            // Every vertex uses renderY directly, ignoring the rotated y of the corner, which
            // keeps all four corners at the same height.
            vertexConsumer.m_5483_(renderX + vertices[0].x(), renderY, renderZ + vertices[0].z())
                    .m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

            vertexConsumer.m_5483_(renderX + vertices[1].x(), renderY, renderZ + vertices[1].z())
                    .m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

            vertexConsumer.m_5483_(renderX + vertices[2].x(), renderY, renderZ + vertices[2].z())
                    .m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

            vertexConsumer.m_5483_(renderX + vertices[3].x(), renderY, renderZ + vertices[3].z())
                    .m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
        }

        /**
         * Same role as the SwordEnergyParticle provider, building a SwordPowerParticle from the
         * spawn arguments.
         */
        public static class Provider implements ParticleProvider<SimpleParticleType> {
            private final SpriteSet sprites;

            public Provider(SpriteSet sprites) {
                this.sprites = sprites;
            }

            @Override
            public Particle m_6966_(SimpleParticleType type, ClientLevel level,
                                           double x, double y, double z, double dx, double dy, double dz) {
                return new SwordPowerParticle(level, x, y, z, dx, dy, dz, sprites);
            }
        }
    }

    /**
     * Registered on the game bus through MinecraftForge.EVENT_BUS.register in the constructor, and
     * it only writes a log line.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    // 剑魂效果实现
    public static class SwordHeartEffect extends MobEffect {
        /**
         * Category and colour go straight to MobEffect; SWORD_HEART builds this as BENEFICIAL with
         * 0x00FF00.
         */
        public SwordHeartEffect(MobEffectCategory category, int color) {
            super(category, color);
        }

        /**
         * Empty, so the effect does nothing on its own; onPlayerAttack only checks whether the
         * attacker has it.
         */
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
        }

        /**
         * Returns true for every duration and amplifier.
         */
        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return true;
        }
    }

    // 启爆效果实现
    public static class TimeBoomEffect extends MobEffect {
        /**
         * TIME_BOOM builds this as HARMFUL with 0xFF5500.
         */
        public TimeBoomEffect(MobEffectCategory category, int color) {
            super(category, color);
        }

        /**
         * Looks up the entity's TIME_BOOM instance and explodes once m_19557_ is 1 or less, so the
         * blast comes when the effect is about to run out.
         */
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            MobEffectInstance effect = entity.m_21124_(TIME_BOOM.get());
            if (effect.m_19557_() <= 1) {
                explode(entity);
            }
        }

        /**
         * Returns true for any duration and amplifier, so the countdown check in m_6742_ is not
         * gated by tick spacing.
         */
        @Override
        public boolean m_6584_(int duration, int amplifier) {
            return true;
        }

        /**
         * Does nothing unless the level's f_46443_ is false; it then runs the Explosion's two
         * steps and deals extra fixed damage to nearby living entities.
         */
        private void explode(LivingEntity entity) {
            if (!entity.m_9236_().f_46443_) {
                // radius 3 sets both the explosion size and the margin of the damage box; damage
                // 30 is applied per target, separately from the explosion's own effect.
                float radius = 3.0f;
                float damage = 30.0f;

                // 创建爆炸
                Explosion explosion = new Explosion(entity.m_9236_(), null,
                        entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        radius, false, Explosion.BlockInteraction.DESTROY);

                // m_46061_ is called before m_46075_(true), the two-step order the Explosion
                // methods are used in here.
                explosion.m_46061_();
                explosion.m_46075_(true);

                // 对附近实体造成伤害
                for (LivingEntity target : entity.m_9236_().m_45976_(
                        LivingEntity.class, entity.m_20191_().m_82400_(radius))) {
                    // The entity carrying the effect is excluded from the extra damage, though it
                    // lies inside its own box.
                    if (target != entity) {
                        // The damage source comes from m_269093_ with this explosion, and each
                        // target gets the full 30 however far it is inside the box, which is a
                        // cube grown by 3 on each side.
                        target.m_6469_(entity.m_269291_().m_269093_(explosion), damage);
                    }
                }
            }
        }
    }

}
