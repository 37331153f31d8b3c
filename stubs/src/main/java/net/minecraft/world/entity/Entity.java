/*
 * Stand-in for the Minecraft host class Entity: its level, position, rotation, sneaking and fire.
 * It holds only the members the mod calls; nothing moves by itself.
 */
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;
import java.util.UUID;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Entity
{
	private final EntityType<?> type;
	private final Level level;
	private double x;
	private double y;
	private double z;
	private float xRot;
	private float yRot;
	private boolean shiftKeyDown;
	private int remainingFireTicks;

	public Entity(EntityType<?> type, Level level)
	{
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType()
	{
		return this.type;
	}

	public Level level()
	{
		return this.level;
	}

	public void setPos(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return this.x;
	}

	public double getY()
	{
		return this.y;
	}

	public double getZ()
	{
		return this.z;
	}

	public Vec3 position()
	{
		return new Vec3(this.x, this.y, this.z);
	}

	public BlockPos blockPosition()
	{
		return new BlockPos(Mth.floor(this.x), Mth.floor(this.y), Mth.floor(this.z));
	}

	public float getXRot()
	{
		return this.xRot;
	}

	public void setXRot(float xRot)
	{
		this.xRot = xRot;
	}

	public float getYRot()
	{
		return this.yRot;
	}

	public void setYRot(float yRot)
	{
		this.yRot = yRot;
	}

	public boolean isShiftKeyDown()
	{
		return this.shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown)
	{
		this.shiftKeyDown = shiftKeyDown;
	}

	public float getEyeHeight()
	{
		return 0.0F;
	}

	public Vec3 getEyePosition()
	{
		return new Vec3(this.x, this.y + this.getEyeHeight(), this.z);
	}

	/**
	 * The unit vector the entity looks along, from its pitch and yaw in degrees.
	 */
	public Vec3 getViewVector(float partialTicks)
	{
		double pitch = Math.toRadians(this.xRot);
		double yaw = Math.toRadians(-this.yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public void igniteForSeconds(float seconds)
	{
		this.remainingFireTicks = Math.max(this.remainingFireTicks, Mth.floor(seconds * 20.0F));
	}

	public int getRemainingFireTicks()
	{
		return this.remainingFireTicks;
	}

	/**
	 * The stand-in gives every entity a player-sized box at its position.
	 */
	public AABB getBoundingBox()
	{
		return new AABB(this.x - 0.3D, this.y, this.z - 0.3D, this.x + 0.3D, this.y + 1.8D, this.z + 0.3D);
	}

	private boolean underWater;

	public boolean isUnderWater()
	{
		return this.underWater;
	}

	public void setUnderWater(boolean underWater)
	{
		this.underWater = underWater;
	}

	public int tickCount;
	protected final RandomSource random = RandomSource.create(0L);
	private UUID uuid = UUID.randomUUID();
	public float fallDistance;
	private boolean removed;

	public UUID getUUID()
	{
		return this.uuid;
	}

	public RandomSource getRandom()
	{
		return this.random;
	}

	public boolean isAlive()
	{
		return !this.removed;
	}

	public boolean isOnFire()
	{
		return this.getRemainingFireTicks() > 0;
	}

	/**
	 * The horizontal direction the entity faces, from its yaw.
	 */
	public Direction getDirection()
	{
		int quarter = Mth.floor(this.getYRot() / 90.0D + 0.5D) & 3;
		return switch (quarter)
		{
			case 0 -> Direction.SOUTH;
			case 1 -> Direction.WEST;
			case 2 -> Direction.NORTH;
			default -> Direction.EAST;
		};
	}

	public void resetFallDistance()
	{
		this.fallDistance = 0.0F;
	}

	/**
	 * The stand-in keeps no health on a plain entity, so nothing is hurt.
	 */
	public boolean hurt(DamageSource source, float amount)
	{
		return false;
	}

	/**
	 * Drops a stack of the item at the entity's feet.
	 */
	public ItemEntity spawnAtLocation(ItemLike item)
	{
		ItemEntity entity = new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(), new ItemStack(item));
		this.level().addFreshEntity(entity);
		return entity;
	}
}
