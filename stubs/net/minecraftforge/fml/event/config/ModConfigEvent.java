// Stand-in for Forge.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent extends Event {
    /**
     * The config is discarded.
     */
    public ModConfigEvent(ModConfig config) {}
}
