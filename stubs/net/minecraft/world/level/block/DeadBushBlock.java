// Stand-in for the host (Minecraft 1.20.1 with Forge): the dead bush, a DESERT plant.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraftforge.common.PlantType;

public class DeadBushBlock extends BushBlock {
    public DeadBushBlock(Properties properties) {
        super(properties);
    }

    @Override
    public PlantType getPlantType(BlockGetter level, BlockPos pos) {
        return PlantType.DESERT;
    }
}
