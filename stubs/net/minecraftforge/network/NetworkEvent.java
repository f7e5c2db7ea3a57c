// Stand-in for the host (Forge 47): network events; a message handler gets the context it arrived in.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public static class Context {
        private final List<Runnable> work = new ArrayList<>();
        private boolean packetHandled;

        /** The work runs later on the client's main thread, when the host runs the queue. */
        public void enqueueWork(Runnable runnable) {
            work.add(runnable);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }

        public void runQueuedWork() {
            work.forEach(Runnable::run);
            work.clear();
        }
    }
}
