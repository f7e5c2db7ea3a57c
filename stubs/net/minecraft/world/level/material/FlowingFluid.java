// Stand-in for the host (Minecraft 1.20.1): a fluid with a source state.
package net.minecraft.world.level.material;

public class FlowingFluid extends Fluid {
    private final FluidState source = new FluidState(this, true);

    /**
     * The falling flag is ignored here; Minecraft returns the source state with its falling
     * property set to it.
     */
    public FluidState m_76068_(boolean falling) {
        return source;
    }
}
