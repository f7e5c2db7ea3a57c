// Stand-in for the host (Minecraft 1.20.1): a feature's configuration.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
