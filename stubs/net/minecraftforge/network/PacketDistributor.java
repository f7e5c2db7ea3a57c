// Stand-in for the host (Forge 47): where a message goes; the stand-in has one client, the given player's.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;

public class PacketDistributor<T> {
    public static final PacketDistributor<Player> PLAYER = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
