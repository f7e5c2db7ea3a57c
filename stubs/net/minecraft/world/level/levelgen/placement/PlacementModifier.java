// Stand-in for the host (Minecraft 1.20.1): maps a placement position to zero or more positions.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class PlacementModifier {
    public abstract Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos);

    public abstract PlacementModifierType<?> m_183327_();
}
