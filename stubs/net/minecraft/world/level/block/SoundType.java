// Stand-in for the host (Minecraft 1.20.1): the sounds a block makes.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_56736_ = vanilla("wood");
    public static final SoundType f_56742_ = vanilla("stone");
    public final SoundEvent breakSound;
    public final SoundEvent stepSound;
    public final SoundEvent placeSound;
    public final SoundEvent hitSound;
    public final SoundEvent fallSound;

    /**
     * Volume and pitch are dropped here; vanilla keeps them and returns them from getVolume and
     * getPitch.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound,
                     SoundEvent hitSound, SoundEvent fallSound) {
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    private static SoundType vanilla(String name) {
        return new SoundType(1.0F, 1.0F, event(name, "break"), event(name, "step"), event(name, "place"),
                event(name, "hit"), event(name, "fall"));
    }

    private static SoundEvent event(String name, String kind) {
        return SoundEvent.m_262824_(new ResourceLocation("block." + name + "." + kind));
    }
}
