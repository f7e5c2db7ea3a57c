// Stand-in for the host (Minecraft 1.20.1): registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

/**
 * Only two of the game's registry keys exist here.
 */
public class Registries {
    public static final ResourceKey<Registry<PlacementModifierType<?>>> f_256843_ =
            ResourceKey.createRegistryKey(new ResourceLocation("worldgen/placement_modifier_type"));
    public static final ResourceKey<Registry<Biome>> BIOME =
            ResourceKey.createRegistryKey(new ResourceLocation("worldgen/biome"));
}
