/*
 * A coconut entity that first grows in place below a coconut leaf block, then becomes a free
 * object with gravity, friction, fluid and entity handling. size is the growth value: below 1 each
 * tick runs growTick, and 1 or more runs updateTick. The value is copied into the synced SIZE_DATA
 * every tick, saved with the entity and sent in the spawn data, so client and server agree on the
 * phase. age separates tree-spawned coconuts, which age on the ground and eventually break, from
 * placed ones.
 */
package dallelin.terraqueous.common.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.entity.IEntityWithComplexSpawn;

import dallelin.core.common.Helpers;
import dallelin.core.common.MyDamageSource;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.misc.Tags;

public class EntityCoconut extends Entity implements IEntityWithComplexSpawn
{
	private int fallTime;
	/**
	 * Growth value. Below 1 the coconut cannot be collided with or pushed.
	 */
	public float size;
	private int age;	// -1 placed; 0 removed on server; >0 tree spawned, counts up while on ground
	/**
	 * Ticks left before the next growth step. growTick only acts once this is below 1.
	 */
	private byte delay;
	private EntityDimensions currentSize = EntityDimensions.scalable(0.3F, 0.35F);
	private static final EntityDataAccessor<Float> SIZE_DATA = SynchedEntityData.defineId(EntityCoconut.class, EntityDataSerializers.FLOAT);

	public EntityCoconut(Level world)
	{
		this(Roster.Entities.COCONUT.get(), world);
	}

	public EntityCoconut(EntityType<? extends EntityCoconut> type, Level world)
	{
		super(type, world);
	}

	public EntityCoconut(Level world, BlockPos pos, boolean treeSpawned)
	{
		this(world, (double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, treeSpawned);
	}

	public EntityCoconut(Level world, double x, double y, double z, boolean treeSpawned)
	{
		this(Roster.Entities.COCONUT.get(), world);

		// Tree-spawned coconuts are shifted by -0.2, -0.1, 0 or +0.1 on x and z (nextInt(4)/10 -
		// 0.2), start at growth 0.2 and age 1. Placed ones start at full size with age -1.
		if (treeSpawned)
		{
			x = x - 0.2D + (double)Helpers.random.nextInt(4) / 10D;
			y = y - 0.02D;
			z = z - 0.2D + (double)Helpers.random.nextInt(4) / 10D;
		}
		setPos(x, y, z);
		this.size = treeSpawned ? 0.2F : 1F;
		this.age = treeSpawned ? 1 : -1;
		setDeltaMovement(Vec3.ZERO);
		this.xo = x;
		this.yo = y;
		this.zo = z;
		this.entityData.set(SIZE_DATA, size);
		setYRot((float)(Math.random() * 360.0D));
	}

	/**
	 * Registers SIZE_DATA with the current growth value as its default; the constructors overwrite
	 * it once the real value is known.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder)
	{
		builder.define(SIZE_DATA, this.size);
	}

	@Override
	protected Entity.MovementEmission getMovementEmission()
	{
		return Entity.MovementEmission.NONE;
	}

	@Override
	public boolean isPickable()
	{
		return true;
	}

	@Override
	public boolean isPushable()
	{
		return size >= 1F;
	}

	/**
	 * While growing other entities pass through, so a hanging coconut blocks nothing. Once grown,
	 * it stops them as a solid box does.
	 */
	@Override
	public boolean canBeCollidedWith()
	{
		return size >= 1F;
	}

	@Override
	public EntityDimensions getDimensions(Pose pose)
	{
		return currentSize;
	}

	private void setSize(float width, float height)
	{
		currentSize = EntityDimensions.scalable(width, height);
		this.refreshDimensions();
	}

	@Override
	public void tick()
	{
		// On the server an age of 0 means the coconut is to be removed.
		if (!level().isClientSide() && age == 0) discard();

		// The synced value is read first so the client picks up server changes, and it is written
		// back at the end so local growth is published.
		this.size = this.entityData.get(SIZE_DATA);

		if (this.size < 1F)
		{
			// Set while growing; updateTick clears it once a fall has lasted more than 3 ticks.
			this.noPhysics = true;
			growTick();
		}
		else
		{
			updateTick();
		}

		this.entityData.set(SIZE_DATA, size);
	}

	private void growTick()
	{
		if (delay < 1)
		{
			// Stops the growing coconut from rising above its previous height.
			if (getY() > yo) setPos(getX(), yo, getZ());
			yo = getY();
			boolean onLeaf = level().getBlockState(blockPosition().above()).is(Roster.Blocks.COCONUT_LEAVES.get());

			// At the last step under a leaf, the server asks PlantFunctions.dropFruit to release
			// it. If that refuses, or this is the client, growth is held at 0.9999 and retried
			// after 20 ticks, and only the server's synced value lets it fall. Otherwise growth
			// climbs past 1.
			if (size + 0.0025F >= 1F && onLeaf && (level().isClientSide() || !PlantFunctions.dropFruit(level(), blockPosition(), PlantAPI.TreeType.COCONUT)))
			{
				this.size = 0.9999F;
				delay = 20;
				if (getBbHeight() < 0.35F) setSize(0.3F, 0.35F);
			}
			else
			{
				// One step every two ticks (delay 1, then 0). From 0.2 that is about 320 steps to
				// full size, lowering the coconut 0.0011 per step while its height grows as 0.35
				// times the growth value.
				this.size += 0.0025F;
				setPos(getX(), getY() - 0.00110000001F, getZ());
				delay = 1;
				setSize(0.3F, 0.35F * this.size);
			}

			// On the client, a growing coconut whose leaf block above is gone is removed.
			if (!onLeaf && this.size < 1F && level().isClientSide()) discard();
		}
		else
		{
			delay--;
		}
	}

	private void updateTick()
	{
		if (getBbHeight() < 0.35F) setSize(0.3F, 0.35F);

		if (noPhysics && fallTime > 3) noPhysics = false;

		if (!onGround())
		{
			fallTime++;
		}
		else if (fallTime > 0)
		{
			fallTime = 0;
		}

		super.tick();

		this.xo = getX();
		this.yo = getY();
		this.zo = getZ();
		// Gravity of 0.04 per tick is applied before moving.
		setDeltaMovement(getDeltaMovement().add(0D, -0.04D, 0D));
		move(MoverType.SELF, getDeltaMovement());
		BlockPos pos = BlockPos.containing(getX(), getY(), getZ());
		BlockState state = level().getBlockState(pos);
		Block block = state.getBlock();

		// Entering a liquid block, or any block holding water or lava, breaks the coconut through
		// skipAttackInteraction(null), which drops fruit when it is full size.
		if (block instanceof LiquidBlock || !state.getFluidState().isEmpty())
		{
			skipAttackInteraction(null);
			return;
		}

		collideWithNearbyEntities();
		float friction = 0.98F;

		if (onGround())
		{
			// On the ground, friction is the slipperiness of the block just below the box's lower
			// edge times 0.98. In the air it stays 0.98.
			pos = new BlockPos(Mth.floor(getX()), Mth.floor(getBoundingBox().minY) - 1, Mth.floor(getZ()));
			friction = level().getBlockState(pos).getFriction(level(), pos, this) * 0.98F;
		}

		setDeltaMovement(getDeltaMovement().multiply((double)friction, 0.98D, (double)friction));

		if (!level().isClientSide())
		{
			int y = Mth.floor(getY());

			// A coconut that has fallen for over 100 ticks outside the build height is removed
			// without a drop.
			if (fallTime > 100 && (y < level().getMinBuildHeight() || y > level().getMaxBuildHeight()))
			{
				discard();
			}

			// Only tree-spawned coconuts (age above 0) age, and only while on the ground. Once age
			// reaches 6000 they break and drop their fruit. Placed ones, with age -1, never age.
			if (onGround() && age > 0) age++;
			if (age >= 6000) skipAttackInteraction(null);
		}
	}

	private void collideWithNearbyEntities()
	{
		// Looks for entities overlapping the box widened by 0.2 on x and z. If any are found, the
		// coconut gets a random yaw and a 0.01 nudge on x and z, and each non-player is pushed.
		List<Entity> list = level().getEntities(this, getBoundingBox().inflate(0.2D, 0.0D, 0.2D));

		if (!list.isEmpty())
		{
			setYRot((float)(Math.random() * 360.0D));
			setPos(getX() + (this.random.nextBoolean() ? -0.01D : 0.01D), getY(), getZ() + (this.random.nextBoolean() ? -0.01D : 0.01D));

			for (Entity entity : list)
				if (!(entity instanceof Player)) push(entity);
		}
	}

	@Override
	public PushReaction getPistonPushReaction()
	{
		return PushReaction.NORMAL;
	}

	@Override
	public boolean causeFallDamage(float distance, float damageMultiplier, DamageSource source)
	{
		// Damage is min(floor(2 * ceil(distance - 1)), 15). For example, a distance of 3.5 gives i
		// = 3 and 6 damage, while 9 gives i = 8 and 16, capped at 15.
		int i = Mth.ceil(distance - 1.0F);

		if (i > 0)
		{
			List<Entity> list = level().getEntities(this, getBoundingBox().inflate(0.25D, 0.25D, 0.25D));

			for (Entity entity : list)
			{
				entity.hurt(new MyDamageSource(Roster.DamageTypes.COCONUT, this, level().registryAccess()), Math.min(Mth.floor((float)i * 2F), 15));
			}
		}

		return false;
	}

	@Override
	public boolean skipAttackInteraction(Entity entity)
	{
		// This also covers the 0.9999 hold value, so a ripe coconut still hanging can be hit.
		if (size >= 0.9975F) // float growth steps may not reach exactly 1
		{
			if (entity instanceof LivingEntity living)
			{
				ItemStack stack = living.getMainHandItem();

				if (!stack.isEmpty() && stack.is(Tags.Items.RODS))
				{
					// A rod gives strength 3 plus its Knockback level, applied along the holder's
					// yaw at half strength with a 0.1 lift. Without Knockback that is 1.5
					// horizontally, and the coconut stays in the world.
					int i = 3 + Helpers.getEnchantmentLevel(stack, level().registryAccess(), Enchantments.KNOCKBACK);
					push(-Mth.sin(entity.getYRot() * 0.017453292F) * (float)i * 0.5F, 0.1D, Mth.cos(entity.getYRot() * 0.017453292F) * (float)i * 0.5F);
					return true;
				}
			}

			discard();
			ItemStack itemStack = getPickResult();
			if (itemStack != null) Helpers.dropItem(level(), BlockPos.containing(getX(), getY(), getZ()), itemStack);
		}

		return true;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag nbtTag)
	{
		// Stored as a byte and masked with 255 on read, so 0 to 255 survives a save and larger
		// counts wrap (300 becomes 44).
		nbtTag.putByte("Time", (byte)fallTime);
		nbtTag.putFloat("Size", this.size);
		nbtTag.putInt("Age", age);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag nbtTag)
	{
		this.fallTime = nbtTag.getByte("Time") & 255;
		this.size = nbtTag.getFloat("Size");
		this.age = nbtTag.getInt("Age");
		this.entityData.set(SIZE_DATA, size);
	}

	@Override
	public boolean displayFireAnimation()
	{
		return false;
	}

	@Override
	public ItemStack getPickResult()
	{
		return new ItemStack(Roster.Items.COCONUT.get());
	}

	@Override
	public void writeSpawnData(RegistryFriendlyByteBuf buffer)
	{
		// Sends growth and age so a new client copy starts in the right phase.
		buffer.writeFloat(this.size);
		buffer.writeVarInt(this.age);
	}

	@Override
	public void readSpawnData(RegistryFriendlyByteBuf additionalData)
	{
		this.size = additionalData.readFloat();
		this.age = additionalData.readVarInt();
	}
}
