/*
 * Defines a plain block, a helper that builds its default properties, and two static queries. The
 * queries look for fluid source blocks in the 3×3×3 cube around a position and turn the result
 * into a durability bonus value.
 */
package com.renvifen.forgeborneodyssey.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

/**
 * 木板顶梁柱方块
 */
public class WoodenPropBlock extends Block {
    
    /** 最大耐久度 */
    public static final int MAX_DURABILITY = 100;
    
    public static final int ANCHOR_RADIUS = 4;
    
    public WoodenPropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    /**
     * 获取默认属性
     */
    public static BlockBehaviour.Properties defaultProperties() {
        // Starts from empty properties, then sets the map colour, a destroy time of 2.0, an
        // explosion resistance of 3.0 and the sound set.
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283825_)
                .m_60913_(2.0f, 3.0f)
                .m_60918_(SoundType.f_56736_);
    }
    
    /**
     * 检查周围是否有流体源方块
     */
    public static boolean isNearWater(BlockGetter level, BlockPos pos) {
        // Scans all 27 positions of the cube centred on pos, pos included, and returns at the
        // first source block of any fluid. Flowing fluid does not count.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = -1; dy <= 1; dy++) {
                    BlockPos checkPos = pos.m_7918_(dx, dy, dz);
                    FluidState fluidState = level.m_6425_(checkPos);
                    if (fluidState.m_76170_()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * 获取耐久度加成
     */
    public static int getDurabilityBonus(BlockGetter level, BlockPos pos) {
        // For example, a source block diagonally below gives 50, while a cube with no source
        // blocks gives 100.
        return isNearWater(level, pos) ? 50 : 100;
    }
}
