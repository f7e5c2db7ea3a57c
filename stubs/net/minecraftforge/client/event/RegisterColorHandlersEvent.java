// Stand-in for the host (Forge 47): fired on the mod bus during client setup to register block tints.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {
    public static class Block extends RegisterColorHandlersEvent {
        private final Map<net.minecraft.world.level.block.Block, BlockColor> blockColors = new LinkedHashMap<>();

        public void register(BlockColor color, net.minecraft.world.level.block.Block... blocks) {
            for (net.minecraft.world.level.block.Block block : blocks) {
                blockColors.put(block, color);
            }
        }

        /**
         * A read-only map; the game returns its BlockColors object.
         */
        public Map<net.minecraft.world.level.block.Block, BlockColor> getBlockColors() {
            return Collections.unmodifiableMap(blockColors);
        }
    }
}
