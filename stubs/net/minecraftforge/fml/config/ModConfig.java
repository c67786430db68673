// Stand-in for Forge.
package net.minecraftforge.fml.config;

public class ModConfig {
    /**
     * Ignores both arguments.
     */
    public ModConfig(Type type, IConfigSpec<?> spec) {}

    public enum Type { COMMON }
}
