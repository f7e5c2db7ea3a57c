// Stand-in for the host (Minecraft 1.20.1): biome tints, here the grass colour of the position's biome without blending.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.LevelReader;

public class BiomeColors {
    public static int m_108793_(BlockAndTintGetter level, BlockPos pos) {
        // Throws for a getter that is not a LevelReader; vanilla takes any.
        return ((LevelReader) level).m_204166_(pos).value().grassColor();
    }
}
