// Stand-in for the host (Minecraft 1.20.1): a registered kind of placement modifier, read from data by its codec.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

public interface PlacementModifierType<P extends PlacementModifier> {
    Codec<P> codec();
}
