// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.*;

/**
 * Only two keys; Minecraft defines one per built-in tab.
 */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256968_ = new ResourceKey<>(new ResourceLocation("minecraft:ingredients"));
    public static final ResourceKey<CreativeModeTab> f_256839_ = new ResourceKey<>(new ResourceLocation("minecraft:food_and_drinks"));
}
