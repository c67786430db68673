// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    /**
     * Ignores properties; Minecraft reads stack size and durability from them.
     */
    public Item(Properties properties) {}

    public static class Properties {}

    public String toString() { return ForgeRegistries.ITEMS.getKey(this).path(); }
}
