/*
 * Registers four world-generation features on the mod's feature register, which ForgeborneOdyssey
 * attaches to the mod bus. The vein feature is built by its no-argument constructor, while the
 * dead turf, mud and topsoil features each receive NoneFeatureConfiguration.f_67815_.
 */
package com.renvifen.forgeborneodyssey.core.registration;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;
import com.renvifen.forgeborneodyssey.world.ChalcociteVeinFeature;
import com.renvifen.forgeborneodyssey.world.DeadTurfFeature;
import com.renvifen.forgeborneodyssey.world.MudFeature;
import com.renvifen.forgeborneodyssey.world.TopsoilFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 世界生成特征注册
 */
public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.Keys.FEATURES, ForgeborneOdyssey.MODID);

    /**
     * These are suppliers only: each feature instance is created when the feature registry event
     * runs, and ModLoadingTest checks that all four resolve.
     */
    public static final RegistryObject<ChalcociteVeinFeature> CHALCOCITE_VEIN =
            FEATURES.register("chalcocite_vein", ChalcociteVeinFeature::new);
    public static final RegistryObject<DeadTurfFeature> DEAD_TURF =
            FEATURES.register("dead_turf", () -> new DeadTurfFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<MudFeature> MUD =
            FEATURES.register("mud", () -> new MudFeature(NoneFeatureConfiguration.f_67815_));
    public static final RegistryObject<TopsoilFeature> TOPSOIL =
            FEATURES.register("topsoil", () -> new TopsoilFeature(NoneFeatureConfiguration.f_67815_));
}
