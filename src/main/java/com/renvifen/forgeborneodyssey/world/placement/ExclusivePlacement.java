/*
 * Keeps or drops a placement position by a fixed value derived from its position rather than from
 * the random source. The position's coordinates are shifted into 16-block units, mixed into a
 * 30-bit number and scaled into a fraction. The position is kept only when that fraction is below
 * the configured chance.
 */
package com.renvifen.forgeborneodyssey.world.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

// 排他性放置修饰器
public class ExclusivePlacement extends PlacementModifier {
    /**
     * Both fields are required, and their order matches the constructor arguments.
     */
    public static final Codec<ExclusivePlacement> CODEC =
            RecordCodecBuilder.create(instance -> instance.group(
                    Codec.STRING.fieldOf("group_id").forGetter(p -> p.groupId),
                    Codec.FLOAT.fieldOf("chance").forGetter(p -> p.chance)
            ).apply(instance, ExclusivePlacement::new));

    private final String groupId;
    private final float chance; // 在这个组中的生成概率 (0.0 到 1.0)

    public ExclusivePlacement(String groupId, float chance) {
        this.groupId = groupId;
        this.chance = chance;
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext context, RandomSource random, BlockPos pos) {
        // 不使用 random，而是根据所在区块的坐标计算一个确定性的值
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        // The long literals promote the products to long, and any overflow wraps silently. For
        // example, chunk (0,0) gives seed 0, so groupValue is 0 and the position passes whenever
        // chance is above 0.
        long seed = chunkX * 341873128712L + chunkZ * 132897987541L;
        seed = (seed * seed * 42317861L) + (seed * 11L);
        // Masking to 30 bits makes seed non-negative, so seed % 10000 stays within 0..9999.
        seed = (seed >> 16) & 0x3FFFFFFF;

        // The range is 0.0 to 0.9999, so a chance of 0 or less never passes and a chance of 1 or
        // more always passes.
        float groupValue = (seed % 10000) / 10000.0f;

        // 如果这个区块的值小于我们的目标概率，就通过
        if (groupValue < chance) {
            return Stream.of(pos);
        }

        // 否则，过滤掉
        return Stream.empty();
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        // This call depends on the registry entry having been filled by registration.
        return ForgebornePlacementModifiers.EXCLUSIVE.get();
    }
}
