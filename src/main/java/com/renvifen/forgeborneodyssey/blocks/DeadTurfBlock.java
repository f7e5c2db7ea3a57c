/*
 * A stackable ground cover block whose state holds a layer count of 1 to 4, a trample counter of 0
 * to 8 and a water flag. Placing this block's own item on it adds a layer. A block item of a crop,
 * flower, double plant or sapling block instead clears it to air. Server-side step and fall
 * callbacks wear layers away through trampleAt, which keeps at least one layer and resets the
 * counter. Using Items.f_42499_ on it changes a Blocks.f_50493_ directly below into
 * Blocks.f_50440_ through m_7370_ and m_214148_, and the turf itself stays as it is.
 */
package com.renvifen.forgeborneodyssey.blocks;

import com.renvifen.forgeborneodyssey.core.registration.ModSounds;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.extensions.IForgeBlock;

/**
 * Dead Turf Block
 * 死亡草皮方块
 *
 * 特性：
 * - 可叠加，最多4层，每层2像素高
 * - 玩家在上面行走时有小概率减少一层；从高处落下时按高度减少层数
 * - 手持植物物品在其上放置时移除自身
 * - 可含水
 * - 下方方块满足条件时可以使用骨粉将其转换
 * - 可以被点燃
 */
public class DeadTurfBlock extends Block implements SimpleWaterloggedBlock, BonemealableBlock, IForgeBlock {

    // 层数属性 (1-4)
    public static final IntegerProperty LAYERS = IntegerProperty.m_61631_("layers", 1, 4);

    // 踩踏计数 (0-8)
    public static final IntegerProperty TRAMPLE_COUNT = IntegerProperty.m_61631_("trample_count", 0, 8);

    // 所需踩踏次数
    private static final int REQUIRED_TRAMPLES = 8;

    // 形状：每层2像素高
    private static final VoxelShape[] SHAPE_BY_LAYER = new VoxelShape[]{
        Shapes.m_83040_(),           // 0 层（不应该出现）
        Block.m_49796_(0, 0, 0, 16, 2, 16),   // 1 层
        Block.m_49796_(0, 0, 0, 16, 4, 16),   // 2 层
        Block.m_49796_(0, 0, 0, 16, 6, 16),   // 3 层
        Block.m_49796_(0, 0, 0, 16, 8, 16)    // 4 层
    };

    /**
     * The default state sets all three properties registered in m_7926_, so a fresh block starts
     * with one layer, a zero counter and no water.
     */
    public DeadTurfBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(LAYERS, 1)
            .m_61124_(TRAMPLE_COUNT, 0)
            .m_61124_(BlockStateProperties.f_61362_, false)); // WATERLOGGED
    }

    /**
     * A new SoundType is built on each call from the ModSounds entries, with volume and pitch 1.0.
     * The step sound is reused for hits and the break sound for falls.
     */
    @Override
    public SoundType getSoundType(BlockState state, LevelReader level, BlockPos pos, @Nullable Entity entity) {
        return new SoundType(
            1.0F, 1.0F,  // 音量和音调
            ModSounds.DEAD_TURF_BREAK.get(),    // 破坏声音
            ModSounds.DEAD_TURF_STEP.get(),     // 步行声音
            ModSounds.DEAD_TURF_PLACE.get(),    // 放置声音
            ModSounds.DEAD_TURF_STEP.get(),     // 挖掘击打声音
            ModSounds.DEAD_TURF_BREAK.get()     // 摔落声音
        );
    }

    /**
     * The array is indexed directly by LAYERS, so while the property stays in 1 to 4 the empty
     * entry at index 0 is never read. For example, 3 layers select the box 6 pixels high.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // 轮廓形状，随层数变化
        return SHAPE_BY_LAYER[state.m_61143_(LAYERS)];
    }

    /**
     * Collision uses the same table as the outline, so entities stand on the visible top. Four
     * layers give a box 8 of 16 pixels high.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // 碰撞形状，随层数变化
        return SHAPE_BY_LAYER[state.m_61143_(LAYERS)];
    }

    /**
     * This shape is empty whatever the layer count, unlike the two layer-based shapes above.
     */
    @Override
    public VoxelShape m_7952_(BlockState state, BlockGetter level, BlockPos pos) {
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) {
        return false;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true; // 天空光可以穿过
    }

    /**
     * Every property passed to m_61124_ in this class must be registered here, including the water
     * flag used by m_5888_ and placement.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LAYERS, TRAMPLE_COUNT, BlockStateProperties.f_61362_);
    }

    /**
     * Returns true in two cases: the held item is this block's item and there are fewer than 4
     * layers, or the held item passes isPlantItem at any layer count. m_5573_ then tells the two
     * cases apart. A fourth layer of turf held against a full block gives false.
     */
    @Override
    public boolean m_6864_(BlockState state, BlockPlaceContext useContext) {
        if (useContext.m_43722_().m_150930_(m_5456_())) {
            // 检查是否可以叠加（还未达到4层）
            int layers = state.m_61143_(LAYERS);
            if (layers < 4) {
                return true;
            }
        }
        // 如果不能叠加（已达4层）或不是同类型方块，检查是否是植物物品
        if (isPlantItem(useContext.m_43722_())) {
            return true;
        }
        return false;
    }

    /**
     * 检查是否是植物物品（可以种植的）
     */
    private boolean isPlantItem(ItemStack stack) {
        // Only BlockItems can count. Their block is matched with instanceof, so subclasses of the
        // four plant classes also count.
        Item item = stack.m_41720_();
        if (item instanceof BlockItem blockItem) {
            Block block = blockItem.m_40614_();
            // 检查是否是常见植物类型
            return block instanceof CropBlock ||           // 农作物（小麦、胡萝卜等）
                   block instanceof FlowerBlock ||         // 花
                   block instanceof DoublePlantBlock ||    // 双高植物
                   block instanceof SaplingBlock;          // 树苗
        }
        return false;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The state already at the placement position decides the path. When it is this block, the
        // call is either a stack or a plant removal.
        BlockPos blockpos = context.m_8083_();
        Level level = context.m_43725_();
        BlockState blockstate = level.m_8055_(blockpos);

        if (blockstate.m_60713_(this)) {
            // 如果是植物物品，移除当前方块
            if (isPlantItem(context.m_43722_())) {
                // The turf is replaced with air and null is returned, so this call puts no plant
                // or turf state at the position.
                level.m_46597_(blockpos, Blocks.f_50016_.m_49966_());
                // 注意：这里返回 null 表示不在当前方块放置植物
                return null;
            }

            // 增加层数
            int layers = blockstate.m_61143_(LAYERS);
            // The layer count rises by one, capped at 4, and the counter resets. For example, 2
            // layers with counter 5 become 3 layers with counter 0. The water flag is kept from
            // the existing state.
            return blockstate.m_61124_(LAYERS, Math.min(4, layers + 1)).m_61124_(TRAMPLE_COUNT, 0);
        }

        // On a fresh placement the water flag is true only when the fluid here is exactly
        // Fluids.f_76193_. Any other fluid gives false.
        FluidState fluidstate = level.m_6425_(blockpos);
        return this.m_49966_()
            .m_61124_(LAYERS, 1)
            .m_61124_(TRAMPLE_COUNT, 0)
            .m_61124_(BlockStateProperties.f_61362_, fluidstate.m_76152_() == Fluids.f_76193_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Survival depends only on the block below, which must be non-air (m_60795_ false) and
        // must pass m_280296_.
        BlockPos blockpos = pos.m_7495_();
        BlockState blockstate = level.m_8055_(blockpos);
        // 下方必须是非空气的固体方块
        return !blockstate.m_60795_() && blockstate.m_280296_();
    }

    /**
     * The turf turns to air in two cases: an update from below after which m_60710_ fails, or an
     * update from above where the new neighbour is Blocks.f_50125_. Any other update goes to
     * super.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor level, BlockPos currentPos, BlockPos facingPos) {
        // 如果不能存活（下方块被破坏），移除自身
        if (facing == Direction.DOWN && !state.m_60710_(level, currentPos)) {
            return Blocks.f_50016_.m_49966_();
        }

        // 如果上方放置了指定方块，移除自身
        if (facing == Direction.UP && facingState.m_60713_(Blocks.f_50125_)) {
            return Blocks.f_50016_.m_49966_();
        }

        return super.m_7417_(state, facing, facingState, level, currentPos, facingPos);
    }

    /**
     * 随机刻
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The random tick only delegates to the superclass and adds no behaviour of its own.
        super.m_213898_(state, level, pos, random);
    }

    /**
     * 当实体站在上面
     */
    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        super.m_141947_(level, pos, state, entity);
        // The checks run in a fixed order: client side, then non-player entities, then a single
        // layer all return before any random roll. A one-layer turf never changes its counter.
        if (level.m_5776_()) return; // 只在服务端处理
        
        // 如果不是玩家，不处理
        if (!(entity instanceof Player)) return;
        
        int currentLayers = state.m_61143_(LAYERS);
        
        // 如果已经只有1层了，不再变化
        if (currentLayers <= 1) return;
        
        // 略微破坏（小概率）：约五步计一次踩踏，满 REQUIRED_TRAMPLES 次才减少一层
        if (level.f_46441_.m_188501_() < 0.2f) {
            // Each qualifying step has a 0.2 chance to count, so about five steps make one
            // trample. At counter 7 the next count reaches 8, which is not below
            // REQUIRED_TRAMPLES, and one layer is removed.
            int trampleCount = state.m_61143_(TRAMPLE_COUNT) + 1;
            if (trampleCount < REQUIRED_TRAMPLES) {
                // Only the counter is stored here. The layer count and water flag are kept.
                level.m_46597_(pos, state.m_61124_(TRAMPLE_COUNT, trampleCount));
                return;
            }
            // trampleAt removes one layer and writes the counter back to 0, so the next layer
            // again needs 8 counted tramples.
            trampleAt(level, pos, state, 1);
            level.m_5594_(null, pos, ModSounds.DEAD_TURF_STEP.get(), SoundSource.BLOCKS, 0.5f, 0.9f);
        }
    }

    /**
     * 当从高处掉落
     */
    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance) {
        // Any entity counts here, not only players. The later thresholds overwrite the earlier
        // ones. A fall of 1.0 or less removes nothing, more than 1 removes one layer, more than 3
        // removes two, and more than 6 leaves a single layer. For example, a 4.0 fall on 4 layers
        // leaves 2.
        super.m_142072_(level, state, pos, entity, fallDistance);
        if (level.m_5776_()) return;
        
        int currentLayers = state.m_61143_(LAYERS);
        int layersToRemove = 0;
        
        if (fallDistance > 1.0f) {
            layersToRemove = 1;
        }
        if (fallDistance > 3.0f) {
            layersToRemove = 2;
        }
        if (fallDistance > 6.0f) {
            layersToRemove = currentLayers - 1;
        }
        
        // The currentLayers > 1 guard also stops a fall over 6 on a single layer, where
        // currentLayers - 1 would be 0.
        if (layersToRemove > 0 && currentLayers > 1) {
            trampleAt(level, pos, state, layersToRemove);
            level.m_5594_(null, pos, ModSounds.DEAD_TURF_STEP.get(), SoundSource.BLOCKS, 0.8f, 0.9f);
        }
    }

    /**
     * 在指定位置践踏
     */
    private void trampleAt(Level level, BlockPos pos, BlockState state, int layersToRemove) {
        int currentLayers = state.m_61143_(LAYERS);
        // 不能降到0层
        int newLayers = Math.max(1, currentLayers - layersToRemove);
        
        // The state is written only when the count changes, and the trample counter is reset with
        // it.
        if (newLayers != currentLayers) {
            level.m_46597_(pos, state.m_61124_(LAYERS, newLayers).m_61124_(TRAMPLE_COUNT, 0));
        }
    }

    /**
     * 骨粉使用
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(hand);
        // The path runs only when the held item is Items.f_42499_ and m_7370_ is true. m_214167_
        // is not consulted here. The server runs m_214148_ with the level's random source and
        // shrinks the stack by one unless the player's m_150110_().f_35937_ flag is set. Both
        // sides return m_19078_ with the client flag.
        if (itemstack.m_150930_(Items.f_42499_) && m_7370_(level, pos, state, level.m_5776_())) {
            if (!level.m_5776_()) {
                m_214148_((ServerLevel)level, level.m_213780_(), pos, state);
                if (!player.m_150110_().f_35937_) {
                    itemstack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(level.m_5776_());
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        // Returns true only when the block directly below is Blocks.f_50493_. The isClient flag is
        // ignored.
        BlockPos belowPos = pos.m_7495_();
        BlockState belowState = level.m_8055_(belowPos);
        // 下方方块满足条件时可以使用骨粉
        return belowState.m_60713_(Blocks.f_50493_);
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos belowPos = pos.m_7495_();
        // The block below is checked again, so a call made when it is not Blocks.f_50493_ changes
        // nothing and plays no sound.
        BlockState belowState = level.m_8055_(belowPos);
        
        if (belowState.m_60713_(Blocks.f_50493_)) {
            // 转换下方方块并播放音效
            level.m_46597_(belowPos, Blocks.f_50440_.m_49966_());
            level.m_5594_(null, pos, SoundEvents.f_144074_, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
    }

    @Override
    public FluidState m_5888_(BlockState state) {
        // A set water flag reports Fluids.f_76193_ from m_76068_(false). Otherwise the superclass
        // fluid state is returned.
        return state.m_61143_(BlockStateProperties.f_61362_)
            ? Fluids.f_76193_.m_76068_(false)
            : super.m_5888_(state);
    }

    // ===== 火焰效果 =====

    @Override
    public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return true; // 可以点燃
    }

    /**
     * These fire values are constant for every state, layer count and side.
     */
    @Override
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 100; // 极易燃烧
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 50; // 较快蔓延
    }
}
