// Stand-in for the host (Minecraft 1.20.1): the vanilla biome keys the mod names.
package net.minecraft.world.level.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biomes {
    public static final ResourceKey<Biome> f_48149_ = key("birch_forest");
    public static final ResourceKey<Biome> f_48151_ = key("dark_forest");
    public static final ResourceKey<Biome> f_48172_ = key("deep_frozen_ocean");
    public static final ResourceKey<Biome> f_48179_ = key("flower_forest");
    public static final ResourceKey<Biome> f_48182_ = key("ice_spikes");
    public static final ResourceKey<Biome> f_48203_ = key("desert");
    public static final ResourceKey<Biome> f_48205_ = key("forest");
    public static final ResourceKey<Biome> f_48207_ = key("swamp");
    public static final ResourceKey<Biome> f_48211_ = key("frozen_ocean");
    public static final ResourceKey<Biome> f_48212_ = key("frozen_river");
    public static final ResourceKey<Biome> f_186761_ = key("snowy_plains");
    public static final ResourceKey<Biome> f_186762_ = key("old_growth_birch_forest");
    public static final ResourceKey<Biome> f_220595_ = key("mangrove_swamp");

    private static ResourceKey<Biome> key(String id) {
        return ResourceKey.create(Registries.BIOME, new ResourceLocation(id));
    }
}
