/*
 * Sends two sync packets to one player on the mod channel and checks that the client-side static
 * state in ClientForgeEventHandler holds the flag and load value from the latest packet. Each
 * check runs directly after its send, so in this harness delivery and handling finish before send
 * returns.
 */
package com.renvifen.forgeborneodyssey.network;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvifen.forgeborneodyssey.ForgeborneOdyssey;
import com.renvifen.forgeborneodyssey.Host;
import com.renvifen.forgeborneodyssey.client.ClientForgeEventHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class SyncCriticalInstabilityPacketTest {
    @Test
    void packetsSentOnTheModChannelLeaveTheLastValuesInTheClientState() {
        Host.load();
        Player player = new Player(Host.level(1));
        ForgeborneOdyssey.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncCriticalInstabilityPacket(true, 75));
        assertEquals(true, ClientForgeEventHandler.isCriticalInstability());
        assertEquals(75, ClientForgeEventHandler.getLoadValue());
        // The second packet overwrites both values, switching the flag back to false and the load
        // to 12.
        ForgeborneOdyssey.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncCriticalInstabilityPacket(false, 12));
        assertEquals(false, ClientForgeEventHandler.isCriticalInstability());
        assertEquals(12, ClientForgeEventHandler.getLoadValue());
    }
}
