/*
 * On use, tries to make at most one block near the player grow, and uses up one humus only when
 * that works. m_7203_ runs the attempt only when worldIn.f_46443_ is false. It calls
 * growCropAroundPlayer, which tests the block below the player and then a box around them through
 * tryGrowWithChance. Each position gets its own 30% roll before its block is even looked at. The
 * first BonemealableBlock that passes both the roll and m_7370_ receives m_214148_, and that ends
 * the search. The tooltip follows the same key pattern as the other items.
 */
package com.renvifen.forgeborneodyssey.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 腐殖土物品
 * 右键使用时，让玩家周围2格范围内的作物有概率生长
 */
public class HumusItem extends Item {

    public HumusItem() {
        super(new Properties()
                .m_41487_(64)
        );
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level worldIn, Player playerIn, InteractionHand handIn) {
        ItemStack itemStack = playerIn.m_21120_(handIn);

        // tryGrowWithChance casts the level to ServerLevel, so the growth path is only reached
        // from inside this check.
        if (!worldIn.f_46443_) {
            BlockPos playerPos = playerIn.m_20183_();
            boolean success = growCropAroundPlayer(worldIn, playerPos);

            if (success) {
                worldIn.m_5594_(null, playerPos, SoundEvents.f_144074_,
                        SoundSource.PLAYERS, 0.8F, 0.8F);

                // When playerIn.m_150110_().f_35937_ is true, the stack keeps its count even
                // though growth happened.
                if (!playerIn.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }

                return InteractionResultHolder.m_19090_(itemStack);
            }
        }

        // Reached when f_46443_ is true or when no position grew; no sound plays and the stack is
        // left untouched.
        return InteractionResultHolder.m_19098_(itemStack);
    }

    /**
     * 让玩家周围2格范围内的作物有概率生长
     * @return 是否有作物受到影响
     */
    private boolean growCropAroundPlayer(Level level, BlockPos playerPos) {
        final float CHANCE = 0.3f;

        // 方块在玩家脚下
        if (tryGrowWithChance(level, playerPos.m_7495_(), CHANCE)) {
            return true;
        }

        // 检测范围 2 格
        int radius = 2;

        // dx and dz run from -2 to 2 and dy from 0 to 1, giving 5 × 5 × 2 = 50 positions,
        // including playerPos itself at dy = 0; the block below was already tried above.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                for (int dy = 0; dy <= 1; dy++) {
                    BlockPos checkPos = playerPos.m_7918_(dx, dy, dz);

                    if (tryGrowWithChance(level, checkPos, CHANCE)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 尝试以一定概率让作物生长
     */
    private boolean tryGrowWithChance(Level level, BlockPos pos, float chance) {
        // The roll comes before the block is read, so empty or non-crop positions still spend a
        // roll. For example, m_188501_() giving 0.25 goes on to the block check, while 0.31
        // returns false.
        if (level.f_46441_.m_188501_() > chance) return false;

        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        if (block instanceof BonemealableBlock bonemealable) {
            if (bonemealable.m_7370_(level, pos, state, false)) {
                bonemealable.m_214148_((ServerLevel) level, level.f_46441_, pos, state);
                return true;
            }
        }

        return false;
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.forgeborneodyssey.humus.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.forgeborneodyssey.shift_for_details"));
        }
    }
}
