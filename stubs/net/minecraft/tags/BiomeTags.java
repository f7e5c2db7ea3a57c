// Stand-in for the host (Minecraft 1.20.1): the biome tags the mod names, with vanilla's members.
package net.minecraft.tags;

import java.util.Arrays;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public class BiomeTags {
    public static final TagKey<Biome> f_207603_ = tag("is_ocean", "deep_frozen_ocean", "deep_cold_ocean",
            "deep_ocean", "deep_lukewarm_ocean", "frozen_ocean", "ocean", "cold_ocean", "lukewarm_ocean", "warm_ocean");
    public static final TagKey<Biome> f_207606_ = tag("is_mountain", "meadow", "frozen_peaks", "jagged_peaks",
            "stony_peaks", "snowy_slopes", "cherry_grove");
    public static final TagKey<Biome> f_207607_ = tag("is_badlands", "badlands", "eroded_badlands", "wooded_badlands");
    public static final TagKey<Biome> f_207609_ = tag("is_taiga", "taiga", "snowy_taiga", "old_growth_pine_taiga",
            "old_growth_spruce_taiga");
    public static final TagKey<Biome> f_207610_ = tag("is_jungle", "bamboo_jungle", "jungle", "sparse_jungle");
    public static final TagKey<Biome> f_207611_ = tag("is_forest", "forest", "flower_forest", "birch_forest",
            "old_growth_birch_forest", "dark_forest", "grove");

    /**
     * Members are fixed here; in the game, tag contents load from data packs, which can add or
     * remove biomes.
     */
    private static TagKey<Biome> tag(String id, String... biomes) {
        return new TagKey<>(id, Arrays.stream(biomes)
                .map(b -> ResourceKey.create(Registries.BIOME, new ResourceLocation(b))).toArray());
    }
}
