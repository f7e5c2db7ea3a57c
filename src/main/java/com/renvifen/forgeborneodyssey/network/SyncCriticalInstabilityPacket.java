/*
 * Carries a boolean flag and an int value across the network and hands them to
 * ClientForgeEventHandler.setCriticalInstability. The buffer constructor and toBytes together
 * define the wire format, and handle queues the update through enqueueWork.
 */
package com.renvifen.forgeborneodyssey.network;

import com.renvifen.forgeborneodyssey.client.ClientForgeEventHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 数据包：将服务器上的临界失稳状态和承载值同步到客户端
 */
public class SyncCriticalInstabilityPacket {
    private final boolean isCritical;
    private final int loadValue;

    public SyncCriticalInstabilityPacket(boolean isCritical, int loadValue) {
        this.isCritical = isCritical;
        this.loadValue = loadValue;
    }

    // 从字节缓冲区解码
    public SyncCriticalInstabilityPacket(FriendlyByteBuf buf) {
        // Reads in the same order toBytes writes, boolean then int. Changing one side alone would
        // misread every packet.
        this.isCritical = buf.readBoolean();
        this.loadValue = buf.readInt();
    }

    // 编码到字节缓冲区
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(isCritical);
        buf.writeInt(loadValue);
    }

    // 在客户端处理
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // 更新客户端状态
            ClientForgeEventHandler.setCriticalInstability(isCritical, loadValue);
        });
        // Marked handled right away, without waiting for the queued update to run.
        context.get().setPacketHandled(true);
    }
}
