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
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import java.util.ArrayList;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.ItemLike;

/**
 * Keeps an entity's position, rotation, motion, pose, fire and flags as plain fields with no tick,
 * collision or passenger logic behind them, unlike Minecraft, and adds damage and sound lists that
 * Minecraft's Entity lacks.
 */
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

	/**
	 * The eye height of the entity's size in its pose.
	 */
	public float getEyeHeight()
	{
		return this.getEyeHeight(this.getPose());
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
		// Ignores partialTicks and uses the current rotation, unlike Minecraft, which blends from
		// the previous tick's rotation when partialTicks is below 1.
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

	public void moveTo(Vec3 pos)
	{
		this.setPos(pos.x, pos.y, pos.z);
	}

	public void moveTo(double x, double y, double z, float yRot, float xRot)
	{
		this.setPos(x, y, z);
		this.setYRot(yRot);
		this.setXRot(xRot);
	}

	private Component customName;

	public void setCustomName(Component name)
	{
		this.customName = name;
	}

	public boolean hasCustomName()
	{
		return this.customName != null;
	}

	/**
	 * The block the entity stands on: the one just below its feet.
	 */
	public BlockPos getOnPos()
	{
		return new BlockPos(net.minecraft.util.Mth.floor(this.getX()), net.minecraft.util.Mth.floor(this.getY() - 0.2D), net.minecraft.util.Mth.floor(this.getZ()));
	}

	private UUID uuid = UUID.randomUUID();

	public UUID getUUID()
	{
		return this.uuid;
	}

	public void setUUID(UUID uuid)
	{
		this.uuid = uuid;
	}

	public void teleportTo(double x, double y, double z)
	{
		this.setPos(x, y, z);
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

	public double xo;

	public double yo;

	public double zo;

	public boolean noPhysics;

	public float fallDistance;

	protected final RandomSource random = RandomSource.create();

	private Vec3 deltaMovement = Vec3.ZERO;

	private boolean onGround;

	private boolean sprinting;

	private boolean removed;

	private int airSupply = 300;

	private Pose pose = Pose.STANDING;

	private EntityDimensions dimensions;

	/**
	 * Built as the host builds it: the entity's own values are defined first, once, while it is
	 * being made.
	 */
	protected final SynchedEntityData entityData = this.buildEntityData();

	private SynchedEntityData buildEntityData()
	{
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		this.defineSynchedData(builder);
		return builder.build();
	}

	public SynchedEntityData getEntityData()
	{
		return this.entityData;
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder)
	{
	}

	protected void readAdditionalSaveData(CompoundTag tag)
	{
	}

	protected void addAdditionalSaveData(CompoundTag tag)
	{
	}

	/**
	 * The stand-in's tick does nothing of its own.
	 */
	public void tick()
	{
	}

	public RegistryAccess registryAccess()
	{
		return this.level().registryAccess();
	}

	public Vec3 getDeltaMovement()
	{
		return this.deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement)
	{
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z)
	{
		this.setDeltaMovement(new Vec3(x, y, z));
	}

	public void push(double x, double y, double z)
	{
		this.setDeltaMovement(this.deltaMovement.add(x, y, z));
	}

	/**
	 * Pushes the two entities apart along the larger horizontal distance between them, as the
	 * host does.
	 */
	public void push(Entity entity)
	{
		double dx = entity.getX() - this.getX();
		double dz = entity.getZ() - this.getZ();
		double distance = Math.max(Math.abs(dx), Math.abs(dz));

		if (distance >= 0.01D)
		{
			distance = Math.sqrt(distance);
			dx /= distance;
			dz /= distance;
			double scale = Math.min(1.0D, 1.0D / distance);
			dx *= scale * 0.05D;
			dz *= scale * 0.05D;
			if (!this.isVehicle() && this.isPushable()) this.push(-dx, 0.0D, -dz);
			if (!entity.isVehicle() && entity.isPushable()) entity.push(dx, 0.0D, dz);
		}
	}

	/**
	 * Always false here, unlike Minecraft, where an entity carrying passengers is a vehicle and
	 * push leaves it in place.
	 */
	public boolean isVehicle()
	{
		return false;
	}

	/**
	 * The stand-in moves the entity by the whole amount: it has no collisions.
	 */
	public void move(MoverType type, Vec3 movement)
	{
		this.setPos(this.getX() + movement.x, this.getY() + movement.y, this.getZ() + movement.z);
	}

	public boolean onGround()
	{
		return this.onGround;
	}

	public void setOnGround(boolean onGround)
	{
		this.onGround = onGround;
	}

	public boolean isSprinting()
	{
		return this.sprinting;
	}

	public void setSprinting(boolean sprinting)
	{
		this.sprinting = sprinting;
	}

	public void discard()
	{
		this.removed = true;
		this.level().getEntities().remove(this);
	}

	public boolean isRemoved()
	{
		return this.removed;
	}

	public Pose getPose()
	{
		return this.pose;
	}

	public void setPose(Pose pose)
	{
		this.pose = pose;
	}

	/**
	 * The stand-in's entity types carry no size, so an entity is player-sized unless it says
	 * otherwise.
	 */
	public EntityDimensions getDimensions(Pose pose)
	{
		return EntityDimensions.scalable(0.6F, 1.8F);
	}

	public void refreshDimensions()
	{
		this.dimensions = this.getDimensions(this.getPose());
	}

	public float getBbWidth()
	{
		if (this.dimensions == null) this.refreshDimensions();
		return this.dimensions.width();
	}

	public float getBbHeight()
	{
		if (this.dimensions == null) this.refreshDimensions();
		return this.dimensions.height();
	}

	public Direction getDirection()
	{
		return Direction.fromYRot(this.getYRot());
	}

	public boolean isPickable()
	{
		return false;
	}

	public boolean isPushable()
	{
		return false;
	}

	public boolean canBeCollidedWith()
	{
		return false;
	}

	public PushReaction getPistonPushReaction()
	{
		return PushReaction.NORMAL;
	}

	public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source)
	{
		return false;
	}

	/**
	 * A player using a hand on the entity; a plain entity does nothing with it.
	 */
	public net.minecraft.world.InteractionResult interact(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand)
	{
		return net.minecraft.world.InteractionResult.PASS;
	}

	public boolean skipAttackInteraction(Entity attacker)
	{
		return false;
	}

	/**
	 * A plain entity takes no damage; living ones decide for themselves.
	 */
	public boolean hurt(DamageSource source, float amount)
	{
		return false;
	}

	public boolean isOnFire()
	{
		return !this.fireImmune() && this.getRemainingFireTicks() > 0;
	}

	public void clearFire()
	{
		this.setRemainingFireTicks(0);
	}

	public void setRemainingFireTicks(int ticks)
	{
		this.remainingFireTicks = ticks;
	}

	public boolean fireImmune()
	{
		return false;
	}

	public boolean displayFireAnimation()
	{
		return this.isOnFire();
	}

	public boolean isInWater()
	{
		// Reads only the fluid in the block at the feet, unlike Minecraft, which tracks water
		// contact across the bounding box during its tick.
		return this.level().getBlockState(this.blockPosition()).getFluidState().getType() == Fluids.WATER;
	}

	public boolean isInLava()
	{
		return this.level().getBlockState(this.blockPosition()).getFluidState().getType() == Fluids.LAVA;
	}

	public int getAirSupply()
	{
		return this.airSupply;
	}

	public void setAirSupply(int airSupply)
	{
		this.airSupply = airSupply;
	}

	public ItemStack getPickResult()
	{
		return null;
	}

	protected Entity.MovementEmission getMovementEmission()
	{
		return Entity.MovementEmission.ALL;
	}

	/**
	 * A plain entity has nowhere to show a message.
	 */
	public void sendSystemMessage(Component component)
	{
	}

	public enum MovementEmission
	{
		NONE,
		SOUNDS,
		EVENTS,
		ALL;
	}

	public float getEyeHeight(Pose pose)
	{
		return this.getDimensions(pose).eyeHeight();
	}

	/**
	 * Struck by lightning: set on fire for 8 seconds, as the host does before its damage.
	 */
	public void thunderHit(ServerLevel level, LightningBolt lightning)
	{
		// Unlike Minecraft, no lightning damage follows the ignition here.
		this.setRemainingFireTicks(this.getRemainingFireTicks() + 1);
		if (this.getRemainingFireTicks() == 0) this.igniteForSeconds(8.0F);
	}

	/**
	 * Plays the sound at the entity for everyone around; the stand-in records it in the level.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch)
	{
		// Plays even for a silent entity, unlike Minecraft, which skips the sound then.
		this.level().playSound(null, this.getX(), this.getY(), this.getZ(), sound, this.getSoundSource(), volume, pitch);
	}

	public net.minecraft.sounds.SoundSource getSoundSource()
	{
		return net.minecraft.sounds.SoundSource.NEUTRAL;
	}

	private static final java.util.concurrent.atomic.AtomicInteger ENTITY_COUNTER = new java.util.concurrent.atomic.AtomicInteger();

	/**
	 * One set of damage sources shared by every entity, unlike Minecraft, where damageSources
	 * comes from the entity's level.
	 */
	private static final DamageSources DAMAGE_SOURCES = new DamageSources();

	private final int id = ENTITY_COUNTER.incrementAndGet();

	/**
	 * This list and soundsPlayed exist only in this stub.
	 */
	private final List<DamageTaken> damageTaken = new ArrayList<>();

	private final List<SoundEvent> soundsPlayed = new ArrayList<>();

	public int getId()
	{
		return this.id;
	}

	public DamageSources damageSources()
	{
		return DAMAGE_SOURCES;
	}

	public List<DamageTaken> getDamageTaken()
	{
		return this.damageTaken;
	}

	public record DamageTaken(DamageSource source, float amount)
	{
	}

	public List<SoundEvent> getSoundsPlayed()
	{
		return this.soundsPlayed;
	}

	public void resetFallDistance()
	{
		this.fallDistance = 0.0F;
	}

	public int tickCount;

	public RandomSource getRandom()
	{
		return this.random;
	}

	public boolean isAlive()
	{
		return !this.removed;
	}

	/**
	 * Drops a stack of the item at the entity's feet.
	 */
	public ItemEntity spawnAtLocation(ItemLike item)
	{
		// Has no empty-stack check and no pickup delay, unlike Minecraft, which returns null for
		// an empty stack and delays pickup.
		ItemEntity entity = new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(), new ItemStack(item));
		this.level().addFreshEntity(entity);
		return entity;
	}
}
