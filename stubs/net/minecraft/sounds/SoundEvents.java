// Stand-in for the host (Minecraft 1.20.1): the vanilla sound events the mod names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11778_ = SoundEvent.m_262824_(new ResourceLocation("item.bucket.empty"));
    public static final SoundEvent f_11992_ = SoundEvent.m_262824_(new ResourceLocation("block.grass.step"));
    public static final SoundEvent f_144074_ = SoundEvent.m_262824_(new ResourceLocation("item.bone_meal.use"));
}
