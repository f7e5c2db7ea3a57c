/*
 * Registers a tint for the mod's dead turf block on the client mod event bus. The tint mixes the
 * local biome grass colour halfway toward a fixed brownish-yellow base. When no level or position
 * is supplied, it falls back to a fixed opaque colour instead.
 */
package com.renvifen.forgeborneodyssey.core.registration;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;

import javax.annotation.Nullable;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 枯草块颜色处理器
 */
@Mod.EventBusSubscriber(modid = ForgeborneOdyssey.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DeadTurfColorHandler {
    
    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
        // Called once during client colour-handler registration. The block's supplier must already
        // resolve by then.
        event.register(new DeadTurfBlockColor(), ModBlocks.DEAD_TURF_BLOCK.get());
    }
    
    /**
     * 枯草块颜色处理器
     * 黄色基底与生物群系草色混合
     */
    public static class DeadTurfBlockColor implements BlockColor {
        @Override
        public int m_92566_(BlockState state, @Nullable BlockAndTintGetter level, @Nullable BlockPos pos, int tintIndex) {
            // Sampling the biome needs both a level and a position, so any call missing either
            // gets the fixed colour. tintIndex is ignored, so every tinted face gets the same
            // colour.
            if (level != null && pos != null) {
                // 使用生物群系颜色作为基础，但偏向枯黄色
                int grassColor = BiomeColors.m_108793_(level, pos);
                // 将绿色转换为枯黄色调
                return desaturateToDeadColor(grassColor);
            }
            
            // 默认枯黄色
            return 0xFF8B7355;
        }
        
        /**
         * 将颜色去饱和并偏向枯黄色
         */
        private int desaturateToDeadColor(int color) {
            // Unpacks the red, green and blue bytes. The input's alpha byte is dropped here, and
            // the result is always fully opaque.
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            
            // 枯黄色基底
            int baseR = 155;
            int baseG = 130;
            int baseB = 85;
            
            // 混合原始颜色和枯黄色
            int deadR = (r + baseR) / 2;
            int deadG = (g + baseG) / 2;
            int deadB = (b + baseB) / 2;
            
            // 确保值在合理范围内
            deadR = Math.min(255, Math.max(0, deadR));
            deadG = Math.min(255, Math.max(0, deadG));
            deadB = Math.min(255, Math.max(0, deadB));
            
            return 0xFF000000 | (deadR << 16) | (deadG << 8) | deadB;
        }
    }
}
