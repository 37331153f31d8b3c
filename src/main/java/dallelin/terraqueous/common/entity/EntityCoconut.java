/*
 * A coconut entity that first grows in place below a coconut leaf block, then becomes a free
 * object with gravity, friction, fluid and entity handling. field_213325_aI is the growth value:
 * below 1 each tick runs growTick, and 1 or more runs updateTick. The value is copied into the
 * synced SIZE_DATA every tick, saved to NBT and sent in the spawn data, so client and server agree
 * on the phase. age separates tree-spawned coconuts, which age on the ground and eventually break,
 * from placed ones.
 */
package dallelin.terraqueous.common.entity;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.PushReaction;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.Pose;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.Tags;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

import dallelin.core.common.Function;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.block.BlockLeavesCoconut;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class EntityCoconut extends Entity implements IEntityAdditionalSpawnData
{
	private int fallTime;
	/**
	 * Growth value. Below 1 the coconut has no collision box and cannot be pushed.
	 */
	public float field_213325_aI;
	private int age;	// -1 placed; 0 removed on server; >0 tree spawned, counts up while on ground
	/**
	 * Ticks left before the next growth step. growTick only acts once this is below 1.
	 */
	private byte delay;
	private EntitySize currentSize = new EntitySize(0.3F, 0.35F, false);
	private static DataParameter<Float> SIZE_DATA = EntityDataManager.func_187226_a(EntityCoconut.class, DataSerializers.field_187193_c);

	public EntityCoconut(World world)
	{
		this(Values.entityCoconut, world);
	}

	public EntityCoconut(EntityType type, World world)
	{
		super(type, world);
	}

	public EntityCoconut(World world, BlockPos pos, boolean treeSpawned)
	{
		this(world, (double)pos.func_177958_n() + 0.5D, (double)pos.func_177956_o(), (double)pos.func_177952_p() + 0.5D, treeSpawned);
	}

	public EntityCoconut(World world, double x, double y, double z, boolean treeSpawned)
	{
		super(Values.entityCoconut, world);

		// Tree-spawned coconuts are shifted by -0.2, -0.1, 0 or +0.1 on x and z (nextInt(4)/10 -
		// 0.2), start at growth 0.2 and age 1. Placed ones start at full size with age -1.
		if (treeSpawned)
		{
			x = x - 0.2D + (double)Function.random.nextInt(4) / 10D;
			y = y - 0.02D;
			z = z - 0.2D + (double)Function.random.nextInt(4) / 10D;
		}
		func_70107_b(x, y, z);
		this.field_213325_aI = treeSpawned ? 0.2F : 1F;
		this.age = treeSpawned ? 1 : -1;
		func_213317_d(Vec3d.field_186680_a);
		this.field_70169_q = x;
		this.field_70167_r = y;
		this.field_70166_s = z;
		this.field_70180_af.func_187227_b(SIZE_DATA, field_213325_aI);
		this.field_70177_z = (float)(Math.random() * 360.0D);
	}

	/**
	 * Registers SIZE_DATA with the current growth value as its default; the constructors overwrite
	 * it once the real value is known.
	 */
	protected void func_70088_a()
	{
		this.field_70180_af.func_187214_a(SIZE_DATA, this.field_213325_aI);
	}

	@Override
	protected boolean func_70041_e_()
	{
		return false;
	}

	@Override
	public boolean func_70067_L()
	{
		return true;
	}

	@Override
	public boolean func_70104_M()
	{
		return field_213325_aI >= 1F;
	}

	@Override
	@Nullable
	public AxisAlignedBB func_70114_g(Entity entity)
	{
		return func_70046_E();
	}

	/**
	 * While growing there is no box, so a hanging coconut blocks nothing. Once grown, the box is a
	 * cube reaching 0.15 from the position on each axis.
	 */
	@Override
	@Nullable
	public AxisAlignedBB func_70046_E()
	{
		if (this.field_213325_aI < 1F) return null;

		return new AxisAlignedBB(
				this.field_70165_t - 0.15000000596046448D, this.field_70163_u - 0.15000000596046448D, this.field_70161_v - 0.15000000596046448D,
				this.field_70165_t + 0.15000000596046448D, this.field_70163_u + 0.15000000596046448D, this.field_70161_v + 0.15000000596046448D
		);
	}

	public EntitySize func_213305_a(Pose pose)
	{
		return currentSize;
	}

	private void setSize(float width, float height)
	{
		currentSize = new EntitySize(width, height, false);
		this.func_213323_x_();
	}

	@Override
	public void func_70071_h_()
	{
		// On the server an age of 0 means the coconut is to be removed.
		if (!getWorld().field_72995_K && age == 0) func_70106_y();

		// The synced value is read first so the client picks up server changes, and it is written
		// back at the end so local growth is published.
		this.field_213325_aI = this.field_70180_af.func_187225_a(SIZE_DATA);

		if (this.field_213325_aI < 1F)
		{
			// Set while growing; updateTick clears it once a fall has lasted more than 3 ticks.
			this.field_70145_X = true;
			growTick();
		}
		else
		{
			updateTick();
		}

		this.field_70180_af.func_187227_b(SIZE_DATA, field_213325_aI);
	}

	private void growTick()
	{
		if (delay < 1)
		{
			// Stops the growing coconut from rising above its previous height.
			if (field_70163_u > field_70167_r) field_70163_u -= field_70163_u - field_70167_r;
			field_70167_r = field_70163_u;
			boolean onLeaf = getWorld().func_180495_p(func_180425_c().func_177984_a()).func_177230_c() instanceof BlockLeavesCoconut;

			// At the last step under a leaf, the server asks PlantFunctions.dropFruit to release
			// it. If that refuses, or this is the client, growth is held at 0.9999 and retried
			// after 20 ticks, and only the server's synced value lets it fall. Otherwise growth
			// climbs past 1.
			if (field_213325_aI + 0.0025F >= 1F && onLeaf && (getWorld().field_72995_K || !PlantFunctions.dropFruit(func_130014_f_(), func_180425_c(), PlantAPI.TreeType.COCONUT)))
			{
				this.field_213325_aI = 0.9999F;
				delay = 20;
				if (func_213302_cg() < 0.35F) setSize(0.3F, 0.35F);
			}
			else
			{
				// One step every two ticks (delay 1, then 0). From 0.2 that is about 320 steps to
				// full size, lowering the coconut 0.0011 per step while its height grows as 0.35
				// times the growth value.
				this.field_213325_aI += 0.0025F;
				this.field_70163_u -= 0.00110000001F;
				delay = 1;
				setSize(0.3F, 0.35F * this.field_213325_aI);
			}

			// On the client, a growing coconut whose leaf block above is gone is removed.
			if (!onLeaf && this.field_213325_aI < 1F && getWorld().field_72995_K) func_70106_y();
		}
		else
		{
			delay--;
		}
	}

	private void updateTick()
	{
		if (func_213302_cg() < 0.35F) setSize(0.3F, 0.35F);

		if (field_70145_X && fallTime > 3) field_70145_X = false;

		if (!field_70122_E)
		{
			fallTime++;
		}
		else if (fallTime > 0)
		{
			fallTime = 0;
		}

		super.func_70071_h_();

		this.field_70169_q = this.field_70165_t;
		this.field_70167_r = this.field_70163_u;
		this.field_70166_s = this.field_70161_v;
		// Gravity of 0.04 per tick is applied before moving.
		func_213317_d(func_213322_ci().func_72441_c(0D, -0.04D, 0D));
		func_213315_a(MoverType.SELF, func_213322_ci());
		BlockPos pos = new BlockPos(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(field_70163_u), MathHelper.func_76128_c(field_70161_v));
		BlockState state = this.func_130014_f_().func_180495_p(pos);
		Block block = state.func_177230_c();

		// Entering a fluid block or either listed material breaks the coconut through
		// func_85031_j(null), which drops fruit when it is full size.
		if (block instanceof FlowingFluidBlock || block instanceof IFluidBlock || block.func_149688_o(state) == Material.field_151586_h || block.func_149688_o(state) == Material.field_151587_i)
		{
			func_85031_j(null);
			return;
		}

		collideWithNearbyEntities();
		float friction = 0.98F;

		if (field_70122_E)
		{
			// On the ground, friction is the slipperiness of the block just below the box's lower
			// edge times 0.98. In the air it stays 0.98.
			pos = new BlockPos(MathHelper.func_76128_c(field_70165_t), MathHelper.func_76128_c(func_70046_E().field_72338_b) - 1, MathHelper.func_76128_c(field_70161_v));
			friction = func_130014_f_().func_180495_p(pos).getSlipperiness(func_130014_f_(), pos, this) * 0.98F;
		}

		this.func_213317_d(func_213322_ci().func_216372_d((double)friction, 0.98D, (double)friction));

		if (!func_130014_f_().field_72995_K)
		{
			int y = MathHelper.func_76128_c(field_70163_u);

			// A coconut that has fallen for over 100 ticks outside y 1 to 256 is removed without a
			// drop.
			if (fallTime > 100 && (y < 1 || y > 256))
			{
				func_70106_y();
			}

			// Only tree-spawned coconuts (age above 0) age, and only while on the ground. Once age
			// reaches 6000 they break and drop their fruit. Placed ones, with age -1, never age.
			if (field_70122_E && age > 0) age++;
			if (age >= 6000) func_85031_j(null);
		}
	}

	private void collideWithNearbyEntities()
	{
		// Looks for entities overlapping the box widened by 0.2 on x and z. If any are found, the
		// coconut gets a random yaw and a 0.01 nudge on x and z, and each non-player is passed to
		// func_70108_f.
		List<Entity> list = this.func_130014_f_().func_72839_b(this, this.func_70046_E().func_72321_a(0.2D, 0.0D, 0.2D));

		if (!list.isEmpty())
		{
			this.field_70177_z = (float)(Math.random() * 360.0D);
			this.field_70165_t += this.field_70146_Z.nextBoolean() ? -0.01D : 0.01D;
			this.field_70161_v += this.field_70146_Z.nextBoolean() ? -0.01D : 0.01D;

			for (Entity entity : list)
				if (!(entity instanceof PlayerEntity)) func_70108_f(entity);
		}
	}

	@Override
	public PushReaction func_184192_z()
	{
		return PushReaction.NORMAL;
	}

	@Override
	public void func_180430_e(float distance, float damageMultiplier)
	{
		// Damage is min(floor(2 * ceil(distance - 1)), 15). For example, a distance of 3.5 gives i
		// = 3 and 6 damage, while 9 gives i = 8 and 16, capped at 15.
		int i = MathHelper.func_76123_f(distance - 1.0F);

		if (i > 0)
		{
			List<Entity> list = this.func_130014_f_().func_72839_b(this, this.func_70046_E().func_72321_a(0.25D, 0.25D, 0.25D));

			for (Entity entity : list)
			{
				entity.func_70097_a(Values.damageCoconut, Math.min(MathHelper.func_76141_d((float)i * 2F), 15));
			}
		}
	}

	@Override
	public boolean func_85031_j(Entity entity)
	{
		// This also covers the 0.9999 hold value, so a ripe coconut still hanging can be hit.
		if (field_213325_aI >= 0.9975F) // float growth steps may not reach exactly 1
		{
			if (entity instanceof LivingEntity)
			{
				ItemStack stack = ((LivingEntity)entity).func_184614_ca(); // get held

				if (!stack.func_190926_b() && Tags.Items.RODS.func_199685_a_(stack.func_77973_b()))
				{
					// A rod gives strength 3 plus func_77501_a, applied along the holder's yaw at
					// half strength with a 0.1 lift. At level 0 that is 1.5 horizontally, and the
					// coconut stays in the world.
					int i = 3 + EnchantmentHelper.func_77501_a((LivingEntity)entity);
					func_70024_g(-MathHelper.func_76126_a(entity.field_70177_z * 0.017453292F) * (float)i * 0.5F, 0.1D, MathHelper.func_76134_b(entity.field_70177_z * 0.017453292F) * (float)i * 0.5F);
					return true;
				}
			}

			func_70106_y();
			ItemStack itemStack = getPickedResult(null);
			if (itemStack != null) Function.dropItem(func_130014_f_(), new BlockPos(field_70165_t, field_70163_u, field_70161_v), itemStack);
		}

		return true;
	}

	@Override
	protected void func_213281_b(CompoundNBT nbtTag)
	{
		// Stored as a byte and masked with 255 on read, so 0 to 255 survives a save and larger
		// counts wrap (300 becomes 44).
		nbtTag.func_74774_a("Time", (byte)fallTime);
		nbtTag.func_74776_a("Size", this.field_213325_aI);
		nbtTag.func_74768_a("Age", age);
	}

	@Override
	protected void func_70037_a(CompoundNBT nbtTag)
	{
		this.fallTime = nbtTag.func_74771_c("Time") & 255;
		this.field_213325_aI = nbtTag.func_74760_g("Size");
		this.age = nbtTag.func_74762_e("Age");
		this.field_70180_af.func_187227_b(SIZE_DATA, field_213325_aI);
	}

	public World getWorld()
	{
		return func_130014_f_();
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public boolean func_90999_ad()
	{
		return false;
	}

	public ItemStack getPickedResult(RayTraceResult target)
	{
		Item fruit = Values.itemTreeFruit.get(PlantAPI.TreeType.COCONUT);
		// Falls back to an empty stack when no coconut fruit item is registered.
		return fruit != null ? new ItemStack(fruit) : ItemStack.field_190927_a;
	}

	@Override
	public IPacket<?> func_213297_N()
	{
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public void writeSpawnData(PacketBuffer buffer)
	{
		// Sends growth and age so a new client copy starts in the right phase.
		buffer.writeFloat(this.field_213325_aI);
		buffer.func_150787_b(this.age);
	}

	@Override
	public void readSpawnData(PacketBuffer additionalData)
	{
		this.field_213325_aI = additionalData.readFloat();
		this.age = additionalData.func_150792_a();
	}
}
