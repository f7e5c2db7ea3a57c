/*
 * Defines a plantable dirt-like block that turns into the mod's mud block when rain falls on the
 * space above it, or when a player uses a water bucket on it. A player breaking it gets the block
 * itself with silk touch and a handful of humus items otherwise. Bone meal needs air directly
 * above and always places either grass or a random flower there. The block's own use handler runs
 * that bone meal path by calling the bonemeal interface methods directly.
 */
package com.renvifen.forgeborneodyssey.blocks;

import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.renvifen.forgeborneodyssey.core.registration.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.PlantType;

/**
 * 土壤块
 * 可种植植物的泥土变体
 *
 */
public class TopsoilBlock extends Block implements BonemealableBlock {
    public static final BooleanProperty SNOWY = BlockStateProperties.f_61451_;
    
    public TopsoilBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state must give a value to every registered property, so SNOWY is fixed to
        // false here. This relies on the state definition built in createBlockStateDefinition
        // already containing it.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(SNOWY, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(SNOWY);
    }

    // 随机tick时可能变回泥土
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // 如果上方正在下雨，变回泥土块
        if (level.m_46471_() && level.m_46758_(pos.m_7494_())) {
            // Replaces the whole block with the mud block's default state, so this block's state,
            // SNOWY included, is not carried over. The check passes only while the level is
            // raining and rain reaches the position directly above.
            level.m_46597_(pos, ModBlocks.MUD_BLOCK.get().m_49966_());
        }
    }

    // 判断是否可以被植物附着
    public boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction direction, IPlantable plantable) {
        // The plant type is read at the neighbour in the given direction. Crop, plains and beach
        // plants are accepted, and every other plant type is refused.
        PlantType plantType = plantable.getPlantType(level, pos.m_121945_(direction));

        // 允许农作物和大部分作物种植
        return plantType == PlantType.CROP || plantType == PlantType.PLAINS || plantType == PlantType.BEACH;
    }

    // 植物生长加速
    public float getGrowthSpeedMultiplier() {
        // A fixed factor of 1.3, the same for every position and condition.
        return 1.3F;// 植物生长更快
    }

    // 当破坏此方块时，掉落腐殖质
    @Override
    public void m_6240_(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Items are spawned only on the server. Any silk-touch level above zero on the breaking
        // tool returns the block itself instead of humus.
        if (!level.m_5776_()) {
            // 使用精准采集时直接掉落土壤块
            if (EnchantmentHelper.m_44843_(Enchantments.f_44985_, tool) > 0) {
                ItemStack silkItem = new ItemStack(this);
                m_49840_(level, pos, silkItem);
            } else {
                // 掉落 4-6 个腐殖质
                RandomSource random = level.m_213780_();
                // nextInt(3) gives 0, 1 or 2, so the count is 4, 5 or 6, each equally likely.
                int count = random.m_188503_(3) + 4;

                ItemStack humusStack = new ItemStack(ModItems.HUMUS.get(), count);
                m_49840_(level, pos, humusStack);
            }
        }

        // Passing false means the level spawns no loot of its own, so the stacks above are the
        // only items this method drops.
        level.m_46961_(pos, false);
    }

    // 使用水桶转换为泥土块
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The branches below decide by the held item, and any other item falls through to the
        // parent behaviour.
        ItemStack itemstack = player.m_21120_(hand);

        // 使用水桶转换为泥土块
        if (itemstack.m_150930_(Items.f_42447_)) {
            // The block change and bucket swap happen only on the server. The client just plays
            // the sound and reports success.
            if (!level.m_5776_()) {
                // 转换为泥土块
                level.m_46597_(pos, ModBlocks.MUD_BLOCK.get().m_49966_());

                // 返还空桶
                if (!player.m_150110_().f_35937_) {
                    // Creative players keep their water bucket. Everyone else gets an empty bucket
                    // that replaces the whole stack in that hand.
                    player.m_21008_(hand, new ItemStack(Items.f_42446_));
                }
            }

            // 播放转换音效
            level.m_5594_(player, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // Gives SUCCESS on the client and CONSUME on the server.
            return InteractionResult.m_19078_(level.m_5776_());
        }
        // 使用骨粉可以生成植物
        else if (itemstack.m_150930_(Items.f_42499_) && this.m_7370_(level, pos, state, level.m_5776_())) {
            // This branch is taken only when the block above is air. Otherwise the click falls
            // through to the parent handler and no bone meal is used.
            if (!level.m_5776_()) {
                // Runs the generation directly without the success roll, which is always true for
                // this block.
                this.m_214148_((ServerLevel) level, level.m_213780_(), pos, state);
                if (!player.m_150110_().f_35937_) {
                    // Uses up one bone meal from the held stack unless the player is in creative
                    // mode.
                    itemstack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return super.m_6227_(state, level, pos, player, hand, hit);

    }

    /**
     * The isClient flag is ignored, so both sides give the same answer.
     */
    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // 只有上方为空气时才能使用骨粉
        return level.m_8055_(pos.m_7494_()).m_60795_();
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true; // 骨粉总是成功
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // The plant always goes into the block directly above, which the target check requires to
        // be air.
        BlockPos abovePos = pos.m_7494_();

        // 50%概率生成草，50%概率生成花
        if (random.m_188499_()) {
            // 生成草
            level.m_46597_(abovePos, Blocks.f_50034_.m_49966_());
        } else {
            // 随机选择一种花类植物
            Block[] flowers = {
                    Blocks.f_50111_,
                    Blocks.f_50112_,
                    Blocks.f_50113_,
                    Blocks.f_50114_,
                    Blocks.f_50115_,
                    Blocks.f_50116_,
                    Blocks.f_50117_,
                    Blocks.f_50118_,
                    Blocks.f_50119_,
                    Blocks.f_50120_,
                    Blocks.f_50121_,
                    Blocks.f_50071_
            };
            // Picks uniformly among the twelve entries, so each flower has a 1 in 24 chance per
            // use and grass has a 1 in 2 chance.
            Block flower = flowers[random.m_188503_(flowers.length)];
            level.m_46597_(abovePos, flower.m_49966_());
        }

        // 播放骨粉使用音效
        level.m_5594_(null, pos, SoundEvents.f_144074_, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

}
