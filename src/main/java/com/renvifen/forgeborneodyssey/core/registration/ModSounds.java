/*
 * Registers the three dead turf sounds through one helper; DeadTurfBlockTest expects to find all
 * three in the turf's sound type.
 */
package com.renvifen.forgeborneodyssey.core.registration;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 音效注册
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.Keys.SOUND_EVENTS, ForgeborneOdyssey.MODID);

    public static final RegistryObject<SoundEvent> DEAD_TURF_STEP = register("dead_turf_step");
    public static final RegistryObject<SoundEvent> DEAD_TURF_PLACE = register("dead_turf_place");
    public static final RegistryObject<SoundEvent> DEAD_TURF_BREAK = register("dead_turf_break");

    /**
     * The sound's location is built from the same mod id and name as the registry entry, so the
     * two ids match; the SoundEvent is created only when the registry event calls the supplier.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name,
                () -> SoundEvent.m_262824_(new ResourceLocation(ForgeborneOdyssey.MODID, name)));
    }
}
