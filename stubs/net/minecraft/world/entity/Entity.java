// Stand-in for the host (Minecraft 1.20.1): an entity with a level, a position, movement and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private boolean onGround;
    private Vec3 deltaMovement = Vec3.ZERO;
    public Vec3 stuckSpeedMultiplier = Vec3.ZERO;
    public float fallDistance;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * Here it changes only through setOnGround; the game updates it as the entity moves.
     */
    public boolean m_20096_() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public UUID m_20148_() {
        return uuid;
    }

    /**
     * Always true here; the game's isAlive is false once the entity is removed.
     */
    public boolean m_6084_() {
        return true;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_7601_(BlockState state, Vec3 motionMultiplier) {
        this.fallDistance = 0;
        this.stuckSpeedMultiplier = motionMultiplier;
    }
}
