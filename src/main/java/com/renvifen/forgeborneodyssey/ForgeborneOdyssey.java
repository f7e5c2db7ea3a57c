/*
 * Mod entry point: the constructor takes the mod event bus from FMLJavaModLoadingContext and hands
 * it to the block, item, sound and feature deferred registers and to the placement modifiers, so
 * their suppliers run when the bus fires the registry events. It then adds the one network message
 * to CHANNEL, which was already built during static initialisation, before the constructor runs.
 */
package com.renvifen.forgeborneodyssey;

import com.renvifen.forgeborneodyssey.core.registration.ModBlocks;
import com.renvifen.forgeborneodyssey.core.registration.ModFeatures;
import com.renvifen.forgeborneodyssey.core.registration.ModItems;
import com.renvifen.forgeborneodyssey.core.registration.ModSounds;
import com.renvifen.forgeborneodyssey.network.SyncCriticalInstabilityPacket;
import com.renvifen.forgeborneodyssey.world.placement.ForgebornePlacementModifiers;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * 模组入口：把各注册表和网络频道挂到模组总线上
 */
@Mod(ForgeborneOdyssey.MODID)
public class ForgeborneOdyssey {
    public static final String MODID = "forgeborneodyssey";

    /**
     * The advertised version and both acceptance checks use this one string, so a peer that
     * reports any other value is refused on either side.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    public ForgeborneOdyssey() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);
        ModFeatures.FEATURES.register(modEventBus);
        ForgebornePlacementModifiers.register(modEventBus);

        // Index 0 is the discriminator sent ahead of each packet, so any further message needs its
        // own index; encoding, decoding through the constructor and handling all come from
        // SyncCriticalInstabilityPacket.
        CHANNEL.registerMessage(0, SyncCriticalInstabilityPacket.class,
                SyncCriticalInstabilityPacket::toBytes,
                SyncCriticalInstabilityPacket::new,
                SyncCriticalInstabilityPacket::handle);
    }
}
