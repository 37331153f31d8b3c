/*
 * Runs one block that holds seven pineapple and cactus growth stages, picked by the VARIANT
 * property, with each variant's number doubling as block metadata through EnumType.getValue and
 * EnumType.byValue. Both large pineapple variants share number 1, so the stored form is resolved
 * again by func_176221_a, which checks for fruit above. Bonemeal (canGrow, canUseBonemeal) and
 * func_180650_b both advance stages through grow. Harvesting and support checks drop items through
 * func_180653_a. Most methods read the variant through getEnumType, which falls back to
 * PINEAPPLE_SMALL.
 */
package dallelin.terraqueous.common.block;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityRabbit;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNodeType;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IBonemealable;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI.PlantType;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class BlockPlants extends Block implements IPlantable, IBonemealable
{
	public static final PropertyEnum<EnumType> VARIANT = PropertyEnum.<EnumType>func_177709_a("variant", EnumType.class);
	/**
	 * Every box spans 0.2 to 0.8 across. Heights are 0.3 for small, 0.8 for large, and full height
	 * for pineapple fruit and stem; the default height of 0.5 is reached only by CACTUS_FRUIT.
	 */
	private static final AxisAlignedBB AABB_SMALL = new AxisAlignedBB(0.200D, 0.000D, 0.200D, 0.800D, 0.300D, 0.800D);
	private static final AxisAlignedBB AABB_PINEAPPLE = new AxisAlignedBB(0.200D, 0.000D, 0.200D, 0.800D, 1.000D, 0.800D);
	private static final AxisAlignedBB AABB_LARGE = new AxisAlignedBB(0.200D, 0.000D, 0.200D, 0.800D, 0.800D, 0.800D);
	private static final AxisAlignedBB AABB_DEFAULT = new AxisAlignedBB(0.200D, 0.000D, 0.200D, 0.800D, 0.500D, 0.800D);
	
	public BlockPlants()
	{
		super(Material.field_151585_k);
		func_149647_a(Values.tabTerraqueous);
		func_149672_a(SoundType.field_185850_c);
		func_149711_c(0.1F);
		func_149675_a(true);
	}
	
	@Override
	protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, new IProperty[] { VARIANT }); }
	
	@Override
	@Deprecated
	public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(VARIANT, EnumType.byValue(meta)); }
	
	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		EnumType type = getEnumType(state);
		
		if (type == EnumType.PINEAPPLE_LARGE || type == EnumType.PINEAPPLE_LARGE_STEM)
		{
			IBlockState oState = world.func_180495_p(pos.func_177984_a());
			boolean pineapple = oState.func_177230_c() == this && getEnumType(oState) == EnumType.PINEAPPLE_FRUIT;
			if (type == EnumType.PINEAPPLE_LARGE && pineapple) return EnumType.PINEAPPLE_LARGE_STEM.state();
			if (type == EnumType.PINEAPPLE_LARGE_STEM && !pineapple) return EnumType.PINEAPPLE_LARGE.state();
		}
		
		return state;
	}
	
	@Override
	public int func_176201_c(IBlockState state) { return getEnumType(state).getValue(); }
	
	@Override
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return Block.field_185506_k; }
	
	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		// The neighbor-dependent form is resolved first. For example, stored value 1 with a fruit
		// above becomes PINEAPPLE_LARGE_STEM and gets the full-height box.
		EnumType type = getEnumType(func_176221_a(state, world, pos));
		
		switch (type)
		{
		case PINEAPPLE_SMALL:
		case CACTUS_SMALL:
			return AABB_SMALL;
		case PINEAPPLE_FRUIT:
		case PINEAPPLE_LARGE_STEM:
			return AABB_PINEAPPLE;
		case PINEAPPLE_LARGE:
		case CACTUS_LARGE:
			return AABB_LARGE;
		default:
			return AABB_DEFAULT;
		}
	}
	
	@Override
	@Deprecated
	public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return false; }
	
	@Override
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
	{
		// Uses the same item and damage methods as the drop logic. A pineapple fruit gives the
		// multi-food item carrying the pineapple stack's damage, and the other variants give this
		// block's item with their own variant number.
		return new ItemStack(func_180660_a(state, world.field_73012_v, 0), 1, func_180651_a(state));
	}
	
	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune)
	{
		EnumType type = getEnumType(state);
		return type == EnumType.PINEAPPLE_FRUIT ? Values.itemMultiFood : Item.func_150898_a(this);
	}
	
	@Override
	public int func_180651_a(IBlockState state)
	{
		EnumType type = getEnumType(state);
		return type == EnumType.PINEAPPLE_FRUIT ? Values.stacks.get("pineapple").func_77952_i() : func_176201_c(state);
	}
	
	@Override
	public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune)
	{
		// Nothing drops while world.field_72995_K is set. The chance and fortune arguments are
		// ignored.
		if (world.field_72995_K) return;
		
		switch (getEnumType(state))
		{
		case PINEAPPLE_SMALL: // Drop pineapple
		case PINEAPPLE_FRUIT:
			Function.dropItem(world, pos, Values.stacks.get("pineapple"));
			break;
		case CACTUS_SMALL: // Drop cactus
			Function.dropItem(world, pos, Values.stacks.get("cactus"));
			break;
		case PINEAPPLE_LARGE_STEM: // Drop sticks
		case PINEAPPLE_LARGE:
			Function.dropItem(world, pos, new ItemStack(Items.field_151055_y));
			break;
		// Cactus fruit drops 1 or 2 prickly pears, then also the 2 cacti of the next case.
		case CACTUS_FRUIT: // Drop cactus fruit
			Function.dropItem(world, pos, Values.stacks.get("pricklypear", world.field_73012_v.nextInt(2) + 1 )); //NOSONAR fall through is intended
		case CACTUS_LARGE: // Drop fewer cacti
			Function.dropItem(world, pos, Values.stacks.get("cactus", 2));
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Only cactus fruit reacts, and only once Values.itemMultiFood exists. It hands 1 or 2
		// prickly pears to the player, or drops them if there is no player, then reverts to
		// CACTUS_LARGE so it can fruit again.
		if (Values.itemMultiFood != null && getEnumType(state) == EnumType.CACTUS_FRUIT) // Harvest cactus fruit
		{
			ItemStack fruit = Values.stacks.get("pricklypear", world.field_73012_v.nextInt(2) + 1);
			if (player != null) Function.giveItem(player, fruit);
			else Function.dropItem(world, pos, fruit);
			Function.setBlock(world, pos, EnumType.CACTUS_LARGE.state(), true);
			return true;
		}
		
		return false;
	}
	
	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos pos2)
	{
		// Support is judged by the block directly below.
		BlockPos gPos = pos.func_177977_b();
		IBlockState gState = world.func_180495_p(gPos);
		Block gBlock = gState.func_177230_c();
		boolean removeBlock = false;
		
		switch (getEnumType(state))
		{
		case PINEAPPLE_SMALL:
		case PINEAPPLE_LARGE_STEM:
		case PINEAPPLE_LARGE:
			// Pineapple stages need ground that can sustain Blocks.field_150328_O, and cactus
			// stages need ground that sustains Blocks.field_150434_aF.
			removeBlock = !gBlock.canSustainPlant(gState, world, gPos, EnumFacing.UP, Blocks.field_150328_O);
			break;
		case CACTUS_SMALL:
		case CACTUS_LARGE:
		case CACTUS_FRUIT:
			removeBlock = !gBlock.canSustainPlant(gState, world, gPos, EnumFacing.UP, Blocks.field_150434_aF);
			break;
		case PINEAPPLE_FRUIT:
			EnumType gType = getEnumType(gState);
			// Fruit needs one of this block's large pineapple forms directly below. Because
			// canSustainPlant always returns false, any other variant placed on this block is
			// removed.
			removeBlock = (gBlock != this || (gType != EnumType.PINEAPPLE_LARGE_STEM && gType != EnumType.PINEAPPLE_LARGE));
			break;
		default:
			break;
		}
		
		if (removeBlock)
		{
			// Drops come first, since the state is still known before the block is removed.
			func_180653_a(world, pos, state, 100, 0);
			Function.removeBlock(world, pos, true);
		}
		else
			super.func_189540_a(state, world, pos, neighbor, pos2);
	}
	
	@Override
	public boolean canGrow(World world, BlockPos pos, IBlockState state, boolean isClient)
	{
		switch (getEnumType(state))
		{
		case PINEAPPLE_SMALL: // Grow Pineapple
		case CACTUS_SMALL:  // Grow cactus
		case CACTUS_LARGE: // Grow fruit
			return true;
		case PINEAPPLE_FRUIT:
		case CACTUS_FRUIT:
			return false;
		case PINEAPPLE_LARGE_STEM: // Grow fruit
		case PINEAPPLE_LARGE:
			// Large pineapples can only fruit while world.func_175623_d holds for the space above,
			// where the fruit will be placed.
			return world.func_175623_d(pos.func_177984_a());
		default:
			return false;
		}
	}
	
	@Override
	public boolean canUseBonemeal(World world, Random random, BlockPos pos, IBlockState state) { return random.nextFloat() < 0.45F; }
	
	@Override
	public void grow(World world, Random rand, BlockPos pos, IBlockState state)
	{
		switch (getEnumType(state))
		{
		case PINEAPPLE_SMALL: // Grow Pineapple
			Function.setBlock(world, pos, EnumType.PINEAPPLE_LARGE.state(), true);
			break;
		case CACTUS_SMALL:  // Grow cactus
			Function.setBlock(world, pos, EnumType.CACTUS_LARGE.state(), true);
			break;
		case PINEAPPLE_LARGE_STEM:
		case PINEAPPLE_LARGE: // Grow fruit
			Function.setBlock(world, pos.func_177984_a(), EnumType.PINEAPPLE_FRUIT.state(), true);
			break;
		case CACTUS_LARGE: // Grow fruit
			Function.setBlock(world, pos, EnumType.CACTUS_FRUIT.state(), true);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		switch (getEnumType(state))
		{
		case PINEAPPLE_SMALL:
			if (PlantFunctions.canGrow(world, pos, PlantType.PINEAPPLE)) grow(world, rand, pos, state);
			break;
		case CACTUS_SMALL:
			if (PlantFunctions.canGrow(world, pos, PlantType.CACTUS)) grow(world, rand, pos, state);
			break;
		case PINEAPPLE_LARGE_STEM:
		case PINEAPPLE_LARGE:
			if (world.func_175623_d(pos.func_177984_a()) && PlantFunctions.canGrowFruit(world, pos, PlantType.PINEAPPLE)) grow(world, rand, pos, state);
			break;
		case CACTUS_LARGE:
			if (PlantFunctions.canGrowFruit(world, pos, PlantType.CACTUS)) grow(world, rand, pos, state);
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean func_149686_d(IBlockState state) { return false; }
	
	@Override
	public boolean func_149662_c(IBlockState state) { return false; }
	
	@Override
	public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos)
	{
		// Reads the variant from the world at pos instead of taking a state. Cactus variants count
		// as Desert plants and pineapple variants as Plains plants.
		EnumType type = getEnumType(world.func_180495_p(pos));
		return type.getPlantType() == PlantType.CACTUS ? EnumPlantType.Desert : EnumPlantType.Plains;
	}
	
	@Override
	public IBlockState getPlant(IBlockAccess world, BlockPos pos) { return world.func_180495_p(pos); }
	
	@Override
	public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity)
	{
		// Both accepted kinds are EntityLivingBase subclasses, which makes the cast below valid.
		if (entity instanceof EntityLiving || entity instanceof EntityPlayer)
		{
			EnumType type = getEnumType(state);
			// Pineapple variants never hurt, and rabbits are never hurt.
			if (type.getPlantType() != PlantType.CACTUS || (Object) entity instanceof EntityRabbit) return;
			boolean hasBoots = !((EntityLivingBase) entity).func_184582_a(EntityEquipmentSlot.FEET).func_190926_b();
			boolean hasPants = !((EntityLivingBase) entity).func_184582_a(EntityEquipmentSlot.LEGS).func_190926_b();
			// Base damage is 1.5. Boots alone cancel it on a small cactus, while large cactus and
			// cactus fruit need both boots and leggings. For example, boots only on CACTUS_LARGE
			// still deal 1.5.
			float damage = 1.5F;
			if (type == EnumType.CACTUS_SMALL) damage -= hasBoots ? 1.5F : 0F;
			else damage -= (hasBoots && hasPants) ? 1.5F : 0F;
			if (damage > 0) entity.func_70097_a(DamageSource.field_76367_g, damage);
		}
	}
	
	@Override
	public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plant) { return false; }
	
	@Override
	public PathNodeType getAiPathNodeType(IBlockState state, IBlockAccess world, BlockPos pos) { return getEnumType(state).getPlantType() == PlantType.CACTUS ? PathNodeType.DANGER_CACTUS : super.getAiPathNodeType(state, world, pos); }
	
	@Override
	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k() { return BlockRenderLayer.CUTOUT_MIPPED; }
	
	/**
	 * Each value is the variant's metadata number (0 to 5), paired with the plant family it
	 * belongs to.
	 */
	public static enum EnumType implements IStringSerializable
	{
		PINEAPPLE_SMALL(0, PlantType.PINEAPPLE),
		PINEAPPLE_LARGE(1, PlantType.PINEAPPLE),
		PINEAPPLE_LARGE_STEM(1, PlantType.PINEAPPLE),
		PINEAPPLE_FRUIT(2, PlantType.PINEAPPLE),
		CACTUS_SMALL(3, PlantType.CACTUS),
		CACTUS_LARGE(4, PlantType.CACTUS),
		CACTUS_FRUIT(5, PlantType.CACTUS);
		
		private final byte value;
		private final PlantType plant;
		private EnumType(int value, PlantType plant) { this.value = (byte) value; this.plant = plant; }
		public byte getValue() { return this.value; }
		public PlantType getPlantType() { return this.plant; }
		
		public IBlockState state()
		{
			// Returns null until Values.blockPlants is set.
			if (Values.blockPlants != null) return Values.blockPlants.func_176223_P().func_177226_a(VARIANT, this);
			return null;
		}
		
		/**
		 * There are six slots for numbers 0 to 5. The static loop fills them in declaration order,
		 * so slot 1 ends up as PINEAPPLE_LARGE_STEM.
		 */
		private static final EnumType[] array = new EnumType[6];
		/**
		 * Clamps the input, so 9 gives CACTUS_FRUIT and -1 gives PINEAPPLE_SMALL.
		 */
		public static EnumType byValue(int value) { return array[MathHelper.func_76125_a(value, 0, array.length - 1)]; }
		
		static { for (EnumType value : EnumType.values()) array[value.getValue()] = value; }
		
		@Override
		@Deprecated
		public String func_176610_l() { return this.toString(); }
		
		@Override
		public String toString() { return this.name().toLowerCase(); }
	}
	
	public static EnumType getEnumType(IBlockState state)
	{
		EnumType type;
		try
		{
			type = state.func_177229_b(VARIANT);
		}
		catch (Exception e)
		{
			type = EnumType.PINEAPPLE_SMALL;
			Terraqueous.errorPropertyNotFound("BlockPlants.VARIANT", "PINEAPPLE_SMALL", state.toString());
		}

		return type;
	}
}
