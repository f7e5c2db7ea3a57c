// Stand-in for the host (Minecraft 1.20.1): a level as a map of positions to block states (absent means air),
// with a seeded random source, game time, rain, biomes, entities and the sounds played, set by whoever builds it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class Level implements LevelAccessor {
    public final RandomSource f_46441_;
    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public Function<BlockPos, Holder<Biome>> biomes = pos -> null;
    public long gameTime;
    public boolean raining;
    public int minBuildHeight = -64;
    /** The loaded area, on both X and Z. */
    public int loadedMin = Integer.MIN_VALUE / 2;
    public int loadedMax = Integer.MAX_VALUE / 2;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    public Level(boolean isClientSide, long seed) {
        this.f_46443_ = isClientSide;
        this.f_46441_ = new RandomSource(seed);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** Flag 1 tells the six neighbours, whose new shapes are set in turn; flag 2 alone tells nobody. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos at = pos.m_7949_();
        if (state.m_60795_()) {
            blocks.remove(at);
        } else {
            blocks.put(at, state);
        }
        // Vanilla updates neighbour shapes unless bit 16 is set, even for flag 2 alone, and its
        // bit 1 sends neighbour-changed events, which this stub never does.
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbour = at.m_121945_(direction);
                BlockState old = m_8055_(neighbour);
                BlockState updated = old.m_60734_().m_7417_(old, direction.opposite(), state, this, neighbour, at);
                if (updated != old) {
                    m_7731_(neighbour, updated, flags);
                }
            }
        }
        // Always true, even when nothing changed; vanilla returns false when the state was already
        // there.
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (dropBlock) {
            Block.m_49840_(this, pos, new ItemStack(state.m_60734_()));
        }
        // Always sets air; vanilla leaves the block's fluid behind.
        return m_46597_(pos, Blocks.f_50016_.m_49966_());
    }

    public void addFreshEntity(Entity entity) {
        entities.add(entity);
    }

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46467_() {
        return gameTime;
    }

    public boolean m_46471_() {
        return raining;
    }

    /** Raining, nothing above the position that blocks motion or holds a fluid, and a biome with rain. */
    public boolean m_46758_(BlockPos pos) {
        Holder<Biome> biome = m_204166_(pos);
        // Vanilla also needs sky access and a biome warm enough for rain rather than snow; here
        // any precipitating or missing biome counts.
        return raining && m_5452_(Heightmap.Types.MOTION_BLOCKING, pos).m_123342_() <= pos.m_123342_()
                && (biome == null || biome.value().hasPrecipitation());
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return biomes.apply(pos);
    }

    @Override
    public int m_141937_() {
        return minBuildHeight;
    }

    @Override
    public boolean isAreaLoaded(BlockPos center, int range) {
        return center.m_123341_() - range >= loadedMin && center.m_123341_() + range <= loadedMax
                && center.m_123343_() - range >= loadedMin && center.m_123343_() + range <= loadedMax;
    }
}
