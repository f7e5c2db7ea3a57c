/*
 * Stacks to the limit set by m_41487_(64) and adds nothing beyond its tooltip, which starts with
 * whatever the inherited m_7373_ adds.
 */
package com.renvifen.forgeborneodyssey.items;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class DolomiteChunkItem extends Item {
    public DolomiteChunkItem() {
        super(new Item.Properties()
                .m_41487_(64)  // 最大堆叠 64
        );
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level worldIn, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, worldIn, tooltip, flagIn);

        // Only one of the two keys is added per call: the dolomite_chunk key when
        // Screen.m_96638_() is true, or else the shift_for_details hint.
        if (Screen.m_96638_()) {
            tooltip.add(Component.m_237115_("item.forgeborneodyssey.dolomite_chunk.tooltip"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.forgeborneodyssey.shift_for_details"));
        }
    }
}
