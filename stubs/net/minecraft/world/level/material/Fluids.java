// Stand-in for the host (Minecraft 1.20.1): the fluids, and the empty fluid state of dry blocks.
package net.minecraft.world.level.material;

public class Fluids {
    /**
     * A FluidState here, unlike Minecraft, where EMPTY is the empty Fluid itself.
     */
    public static final FluidState EMPTY = new FluidState(new Fluid(), false);
    public static final FlowingFluid f_76193_ = new FlowingFluid();
    public static final FlowingFluid LAVA = new FlowingFluid();
}
