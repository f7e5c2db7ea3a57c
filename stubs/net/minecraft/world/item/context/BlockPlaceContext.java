// Stand-in for the host (Minecraft 1.20.1): a player placing the stack in hand against a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Level level;
    private final ItemStack itemStack;
    private final BlockPos clickedPos;

    /** The clicked block is the target when it may be replaced; otherwise the block in front of the hit face. */
    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hit) {
        // Player and hand are dropped here, while vanilla keeps them for its getters.
        this.level = level;
        this.itemStack = itemStack;
        BlockState clicked = level.m_8055_(hit.getBlockPos());
        this.clickedPos = clicked.m_60734_().m_6864_(clicked, this)
                ? hit.getBlockPos() : hit.getBlockPos().m_121945_(hit.getDirection());
    }

    public BlockPos m_8083_() {
        return clickedPos;
    }

    public ItemStack m_43722_() {
        return itemStack;
    }

    public Level m_43725_() {
        return level;
    }
}
