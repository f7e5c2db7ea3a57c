/*
 * A block that spreads into neighbouring blocks on random ticks. m_213898_ first requires the area
 * to be loaded. It then rolls a chance that depends on rain and asks findSpreadTarget for a
 * neighbour. That neighbour is replaced with this block's default state. A successful tick
 * converts at most one of the six adjacent positions.
 */
package com.renvifen.forgeborneodyssey.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Illuvial Clay Block
 *
 * 特性：
 * - 随机刻时有概率蔓延到相邻的可转化方块
 * - 6% 蔓延（雨天）/ 1.5% 蔓延（晴天）
 */
public class IlluvialClayBlock extends Block {

    // 蔓延概率
    private static final double SPREAD_CHANCE = 0.015;
    /**
     * The rain chance is four times the dry chance: 0.06 against 0.015 per random tick.
     */
    private static final double SPREAD_CHANCE_RAIN = 0.06;

    public IlluvialClayBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // 确保区块已加载
        if (!level.isAreaLoaded(pos, 3)) return;

        // 检查是否在下雨
        boolean isRaining = level.m_46471_();

        // 随机数检查蔓延
        double chance = isRaining ? SPREAD_CHANCE_RAIN : SPREAD_CHANCE;
        // The tick continues only when the roll is below the chance. In rain a roll of 0.05 passes
        // and 0.07 returns. In dry weather both rolls return.
        if (random.m_188500_() >= chance) return;

        // 尝试蔓延到周围的方块
        BlockPos targetPos = findSpreadTarget(level, pos, random);
        // findSpreadTarget returns null when none of the six neighbours is convertible, and then
        // the tick changes nothing.
        if (targetPos != null) {
            // 转换为黏土方块
            level.m_46597_(targetPos, this.m_49966_());
        }
    }

    /**
     * 寻找蔓延的目标位置
     * 从随机方向开始依次检查六个相邻方块，返回第一个可转化的位置
     */
    private BlockPos findSpreadTarget(ServerLevel level, BlockPos pos, RandomSource random) {
        // One mutable position is reused for every direction probed, and only a match is returned
        // to the caller.
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        Direction[] directions = Direction.values();

        // 从随机方向开始检查
        int startIdx = random.m_188503_(directions.length);
        for (int i = 0; i < directions.length; i++) {
            Direction dir = directions[(startIdx + i) % directions.length];
            mutable.m_122159_(pos, dir);

            BlockState targetState = level.m_8055_(mutable);

            // 只能替换可转化的方块
            if (canConvertToClay(targetState)) {
                return mutable.m_7949_();
            }
        }
        return null;
    }

    /**
     * 判断方块是否可以转化为黏土
     */
    private boolean canConvertToClay(BlockState state) {
        // Exactly twelve block types qualify, and any other block is left alone, including this
        // clay. The caller writes the clay's default state, so properties of the replaced block
        // are not carried over.
        return state.m_60713_(Blocks.f_50493_) ||
               state.m_60713_(Blocks.f_50440_) ||
               state.m_60713_(Blocks.f_50546_) ||
               state.m_60713_(Blocks.f_152549_) ||
               state.m_60713_(Blocks.f_50599_) ||
               state.m_60713_(Blocks.f_50195_) ||
               state.m_60713_(Blocks.f_50069_) ||
               state.m_60713_(Blocks.f_50334_) ||
               state.m_60713_(Blocks.f_50228_) ||
               state.m_60713_(Blocks.f_50122_) ||
               state.m_60713_(Blocks.f_49994_) ||
               state.m_60713_(Blocks.f_50129_);
    }
}
