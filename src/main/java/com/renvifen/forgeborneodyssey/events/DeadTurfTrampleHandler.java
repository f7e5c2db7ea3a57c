/*
 * Wears down the layer count of dead turf blocks from server-side living-entity ticks, in two
 * ways. Jumping off a dead turf block removes one layer from the block beneath, and walking on one
 * removes a layer once enough steps are counted. Each player throttles its own checks with a
 * counter kept in persistent data, while all other entities share one static counter. Jump state
 * is kept in each entity's persistent data, and walking progress in a static map of trackers keyed
 * by UUID that is pruned when idle. Layers never drop below one.
 */
package com.renvifen.forgeborneodyssey.events;

import com.renvifen.forgeborneodyssey.blocks.DeadTurfBlock;
import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.renvifen.forgeborneodyssey.core.registration.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 枯草块踩踏处理器
 * 只在实体离开枯草块的第一个tick时踩踏
 */
@Mod.EventBusSubscriber
public class DeadTurfTrampleHandler {
    
    // 存储每个实体的踩踏前进度
    private static final Map<UUID, TrampleTracker> trampleTrackers = new HashMap<>();
    
    // 全局计数器
    private static int tickCounter = 0;
    /**
     * All non-player entities share tickCounter, so only every fourth non-player tick event
     * overall reaches the checks, not every fourth tick of each entity.
     */
    private static final int TICK_INTERVAL = 4;
    private static final String PLAYER_TICK_KEY = "fbo_deadTurfTickCounter";
    private static final int PLAYER_TICK_INTERVAL = 4;
    
    // 步行踩踏设置
    private static final int WALK_STEPS_TO_TRAMPLE = 8; // 普通生物走8步消耗1层
    private static final int WALK_STEPS_TO_TRAMPLE_LARGE = 4; // 动物走4步消耗1层
    
    /**
     * Holds walking progress for one entity. The position and game time of the last count decide
     * when stepCount starts over.
     */
    private static class TrampleTracker {
        int stepCount = 0; // 在同一块枯草上走的步数
        BlockPos lastTramplePos;
        long lastTrampleTime;
    }
    
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        
        if (level.m_5776_()) {
            return;
        }
        
        // 性能优化：降低tick频率
        if (entity instanceof Player) {
            // The counter is kept per player and runs 1, 2, 3, 4, so only the fourth of each
            // player's own ticks passes and resets it to 0.
            int playerCounter = entity.getPersistentData().m_128451_(PLAYER_TICK_KEY) + 1;
            entity.getPersistentData().m_128405_(PLAYER_TICK_KEY, playerCounter);
            if (playerCounter < PLAYER_TICK_INTERVAL) {
                return;
            }
            entity.getPersistentData().m_128405_(PLAYER_TICK_KEY, 0);
        } else {
            tickCounter++;
            if (tickCounter < TICK_INTERVAL) {
                return;
            }
            tickCounter = 0;
        }
        
        // 检测是否刚刚离地（从地面到空中的第一个tick）
        boolean isInAir = !entity.m_20096_();
        boolean wasInAir = entity.getPersistentData().m_128471_("fbo_wasInAir");
        // A missing key counts as allowed, so an entity seen for the first time may trample on its
        // first jump.
        boolean canTrample = !entity.getPersistentData().m_128441_("fbo_canTrample") 
                          || entity.getPersistentData().m_128471_("fbo_canTrample");
        
        // 只在刚刚离地的第一个tick时踩踏，且不在踩踏冷却中
        if (isInAir && !wasInAir && canTrample) {
            // Jumps affect the block below the entity's block position. Because checks are
            // throttled, "just left the ground" means the previous processed tick saw the entity
            // on the ground.
            BlockPos entityPos = entity.m_20183_().m_7495_();
            BlockState blockState = level.m_8055_(entityPos);
            
            // 检查下方是否是枯草块
            if (blockState.m_60713_(ModBlocks.DEAD_TURF_BLOCK.get())) {
                trampleDeadTurf(level, entityPos, blockState, 1);
                
                // 播放踩踏音效
                level.m_5594_(null, entityPos, SoundEvents.f_11992_, SoundSource.BLOCKS, 0.8F, 0.9F);
                
                // 标记为已踩踏，等待落地后再允许下次踩踏
                entity.getPersistentData().m_128379_("fbo_canTrample", false);
            }
        }
        
        // 落地后重置可踩踏标记
        if (!isInAir && wasInAir) {
            // 从空中到地面，说明刚落地
            entity.getPersistentData().m_128379_("fbo_canTrample", true);
        }
        
        // 更新空中状态
        entity.getPersistentData().m_128379_("fbo_wasInAir", isInAir);
        
        // 检测实体在地面走动时的踩踏（只对生物生效）
        if (!isInAir && entity.m_6084_()) {
            // 检测是否在地面移动（速度大于阈值）
            boolean isMoving = entity.m_20184_().m_165925_() > 0.001;
            
            if (isMoving) {
                // Walking checks the block at the entity's own position, not the block below as
                // the jump check does.
                BlockPos entityPos = entity.m_20183_();
                BlockState blockState = level.m_8055_(entityPos);
                
                if (blockState.m_60713_(ModBlocks.DEAD_TURF_BLOCK.get())) {
                    UUID uuid = entity.m_20148_();
                    TrampleTracker tracker = trampleTrackers.computeIfAbsent(uuid, k -> new TrampleTracker());
                    
                    // 检查是否是新位置或时间间隔太长（重置步数）
                    long currentTime = level.m_46467_();
                    // Progress restarts after more than 60 game ticks without a count, or after a
                    // move of more than 2 blocks in Manhattan distance. For example, going from
                    // (0,64,0) to (2,64,1) is a distance of 3 and resets the count.
                    if (currentTime - tracker.lastTrampleTime > 60 || 
                        (tracker.lastTramplePos != null && tracker.lastTramplePos.m_123333_(entityPos) > 2)) {
                        tracker.stepCount = 0;
                    }
                    
                    // 增加步数
                    tracker.stepCount++;
                    tracker.lastTramplePos = entityPos;
                    tracker.lastTrampleTime = currentTime;
                    
                    // 检查是否达到踩踏条件（根据生物大小不同）
                    boolean isLargeAnimal = entity instanceof Animal;
                    // Any Animal needs 4 counts and every other living entity needs 8. A player is
                    // counted at most every fourth tick, so 8 counts take at least 32 ticks of
                    // walking.
                    int stepsNeeded = isLargeAnimal ? WALK_STEPS_TO_TRAMPLE_LARGE : WALK_STEPS_TO_TRAMPLE;
                    
                    if (tracker.stepCount >= stepsNeeded) {
                        // 走路踩踏只消耗 1 层
                        trampleDeadTurf(level, entityPos, blockState, 1);
                        
                        // 播放较轻的踩踏音效
                        level.m_5594_(null, entityPos, ModSounds.DEAD_TURF_STEP.get(), SoundSource.BLOCKS, 0.5F, 0.9F);
                        
                        // 重置步数
                        tracker.stepCount = 0;
                    }
                } else {
                    // 离开枯草块，重置追踪器
                    UUID uuid = entity.m_20148_();
                    // Stepping off dead turf while moving zeros the count but keeps the tracker,
                    // which is left for the idle cleanup below to remove.
                    TrampleTracker tracker = trampleTrackers.get(uuid);
                    if (tracker != null) {
                        tracker.stepCount = 0;
                    }
                }
            }
        }
        
        // 定期清理过期的追踪器（每 10 秒）
        if (level.m_46467_() % 200 == 0) {
            // Runs only when a processed event lands on a game time that is a multiple of 200. It
            // then drops trackers whose last count is more than 6000 ticks old.
            long currentTime = level.m_46467_();
            trampleTrackers.entrySet().removeIf(entry -> 
                currentTime - entry.getValue().lastTrampleTime > 6000
            );
        }
    }
    
    /**
     * 踩踏枯草块，减少草层
     */
    private static void trampleDeadTurf(Level level, BlockPos pos, BlockState state, int layersToRemove) {
        int currentLayers = state.m_61143_(DeadTurfBlock.LAYERS);
        // Clamped at one layer: 3 layers minus 1 gives 2, while 1 layer stays 1 and the block is
        // not touched.
        int newLayers = Math.max(1, currentLayers - layersToRemove);
        
        if (newLayers != currentLayers) {
            // 更新草层数量
            level.m_46597_(pos, state.m_61124_(DeadTurfBlock.LAYERS, newLayers));
        }
    }
}
