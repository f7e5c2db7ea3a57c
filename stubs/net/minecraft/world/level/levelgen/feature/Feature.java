// Stand-in for the host (Minecraft 1.20.1): a world-gen feature, run by the host from a place context.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configurationCodec;

    public Feature(Codec<FC> configurationCodec) {
        this.configurationCodec = configurationCodec;
    }

    public Codec<FC> configurationCodec() {
        return configurationCodec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
