/*
 * A leaf block whose state holds one of two tree types, a growth stage (normal, flowering or
 * fruiting), a render-mode flag and two inherited flags. These are packed into metadata with the
 * stage in the low two bits, the tree choice in bit value 4 and field_176236_b in bit value 8.
 * Random ticks run the parent leaf logic first; if the block is still there, they may advance the
 * stage or drop ripe fruit and reset it. Fruit goes to a clicking player or drops when the block
 * is broken, and PlantFunctions decides sapling drops.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IBonemealable;
import dallelin.core.common.IColored;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.api.plant.PlantAPI.TreeType;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.misc.PlantFunctions;

@SuppressWarnings("deprecation")
public class BlockTreeFoliage extends BlockLeaves implements IBonemealable, IColored
{
	/**
	 * Growth stage stored in the low two metadata bits; grow moves it from NORMAL to FLOWER to
	 * FRUIT.
	 */
	private static final PropertyEnum<EnumType> VARIANT = PropertyEnum.func_177709_a("variant", EnumType.class);
	static final PropertyBool FASTMODE = PropertyBool.func_177716_a("fastmode");
	/**
	 * Built per instance in setBlockState because its allowed values depend on index, so it cannot
	 * be static or final; it stays null when index is negative.
	 */
	private PropertyEnum<TreeType> TREE;
	
	/**
	 * Picks the pair of tree IDs this instance covers, index*2 and index*2+1.
	 */
	private final int index;
	/**
	 * Holds the container built once TREE exists; func_176194_O returns this field rather than the
	 * parent's.
	 */
	private final BlockStateContainer blockState;
	
	public BlockTreeFoliage(int index)
	{
		this.func_149647_a(Values.tabTerraqueous);
		this.index = index;
		if (index >= 0) setBlockState();	
		// func_180661_e includes TREE only after setBlockState has run, so the container is built
		// here; with a negative index the parent's container is used instead.
		blockState = this.func_180661_e();
		this.func_180632_j(this.blockState.func_177621_b().func_177226_a(field_176236_b, true));
	}
	
	private void setBlockState()
	{
		// Each block instance holds two tree types, selected by its index
		this.TREE = PropertyEnum.func_177708_a("treevariant", TreeType.class, new Predicate<TreeType>()
		{
			@Override
			public boolean apply(@Nullable TreeType value)
			{
				// Accepts exactly two IDs; for index 2 those are IDs 4 and 5.
				int base = BlockTreeFoliage.this.index * 2;
				int id = value.getID();
				return id >= base && id < base + 2;
			}
			
			@Override
			public boolean test(@Nullable TreeType value)
			{
				return apply(value);
			}
		});
	}
	
	@Override
	protected BlockStateContainer func_180661_e()
	{
		return this.TREE == null ? super.func_180661_e()
				: new BlockStateContainer(this, new IProperty[] { VARIANT, this.TREE, FASTMODE, field_176236_b, field_176237_a });
	}
	
	@Override
	public BlockStateContainer func_176194_O()
	{
		return this.blockState;
	}
	
	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Out-of-range input is clamped first, so meta 20 decodes as 15.
		meta = MathHelper.func_76125_a(meta, 0, 15);
		IBlockState ret = this.func_176223_P().func_177226_a(field_176236_b, (meta > 7));
		meta = meta % 8;
		// Bit value 4 picks the first or second tree of the pair; for index 1 and meta 13, 13 > 7
		// sets field_176236_b, 13 % 8 = 5 gives tree ID 2 + 5/4 = 3, and 5 % 4 = 1 gives FLOWER.
		ret = ret.func_177226_a(this.TREE, TreeType.byID(meta / 4 + (this.index * 2)));
		// byValue clamps, so meta % 4 == 3 decodes as FRUIT and only three of the four low-bit
		// values round-trip.
		return ret.func_177226_a(VARIANT, EnumType.byValue(meta % 4)).func_177226_a(field_176237_a, true);
	}
	
	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos)
	{
		return state.func_177226_a(FASTMODE, !this.checkFancyLeaves()).func_177226_a(field_176237_a, true);
	}
	
	@Override
	public int func_176201_c(IBlockState state)
	{
		// Inverse of func_176203_a; for tree ID 3, FLOWER and field_176236_b set: 1 + 4*(3 % 2) +
		// 8 = 13. Using the ID modulo 2 relies on each pair starting at an even ID.
		return this.getEnumType(state).getValue() + (4 * (this.getTreeType(state).getID() % 2)) + (state.func_177229_b(field_176236_b).booleanValue() ? 8 : 0);
	}
	
	@Override
	public boolean isSideSolid(IBlockState base_state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		return false;
	}
	
	/*********************** Fire ************************/
	@Override
	public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		return 60;
	}
	
	@Override
	public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		return 30;
	}
	
	/*********************** Drops ***********************/
	@Override
	public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state)
	{
		return ItemStack.field_190927_a;
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune)
	{
		return Item.func_150898_a(Values.blockSapling);
	}
	
	@Override
	public int func_180651_a(IBlockState state)
	{
		// The sapling's metadata is the tree ID, matching the sapling stacks built in getDrops.
		return this.getTreeType(state).getID();
	}

	@Override
	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		TreeType tree = this.getTreeType(state);
		
		// A fortune of -100 or below suppresses the sapling; the tick code passes -100 so that
		// falling fruit drops alone.
		if (PlantFunctions.dropSapling(world, pos, tree) && fortune > -100)
			drops.add(new ItemStack(Values.blockSapling, 1, tree.getID()));
		
		if (this.getEnumType(state) == EnumType.FRUIT && (tree == TreeType.APPLE || Values.itemMultiFood != null))
		{
			// Non-apple fruit uses food metadata one below the tree ID, so tree ID 3 gives
			// metadata 2.
			ItemStack fruit = tree == TreeType.APPLE
					? new ItemStack(Items.field_151034_e)
					: new ItemStack(Values.itemMultiFood, 1, tree.getID() - 1);
			drops.add(fruit);
		}
	}
	
	@Override
	public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune)
	{
		// Drops happen only when world.field_72995_K is false.
		if (world.field_72995_K) return;
		
		if (Values.blockSapling != null)
		{
			TreeType tree = this.getTreeType(state);
			if (PlantFunctions.dropSapling(world, pos, tree) && fortune > -100)
				Function.dropItem(world, pos, new ItemStack(Values.blockSapling, 1, tree.getID()));
        }
		
		// Passing no player and false drops the fruit as an item and leaves the block state alone;
		// non-fruit states drop nothing.
		this.dropFruit(world, pos, state, null, false);
	}
	
	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Returns true only when fruit was handed over, so clicks on non-fruit leaves fall through
		// to normal handling.
		return this.dropFruit(world, pos, state, player, true);
	}
	
	public boolean dropFruit(World world, BlockPos pos, IBlockState state, EntityPlayer player, boolean changeLeaves)
	{
		if (this.getEnumType(state) != EnumType.FRUIT) return false;
		TreeType tree = getTreeType(state);
		
		// Without itemMultiFood only apple trees can yield fruit.
		if (tree != TreeType.APPLE && Values.itemMultiFood == null) return false;
		ItemStack fruit = tree == TreeType.APPLE
				? new ItemStack(Items.field_151034_e)
				: new ItemStack(Values.itemMultiFood, 1, tree.getID() - 1);
		
		if (player != null)
			Function.giveItem(player, fruit);
		else
			Function.dropItem(world, pos, fruit);
		
		// Resetting to NORMAL lets the leaf flower and fruit again through grow.
		if (changeLeaves)
			Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.NORMAL), true);
		
		return true;
	}
	
	/*********************** Shears ***********************/
	@Override
	public boolean isFoliage(IBlockAccess world, BlockPos pos)
	{
		return true;
	}
	
	@Override
    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        return true;
    }
	
	public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos)
	{
		return true;
	}

	@Override
	public ArrayList<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune)
	{
        ArrayList<ItemStack> list = new ArrayList<ItemStack>();
        // Yields this block with the NORMAL stage and field_176236_b clear; tree ID 3 gives
        // metadata 4. The state is read from the world, not passed in.
        list.add(new ItemStack(this, 1, 4 * (this.getTreeType(world.func_180495_p(pos)).getID() % 2)));
        return list;
	}
	
	/*********************** Grow Flowers & Fruit ***********************/
	@Override
	public boolean canGrow(World world, BlockPos pos, IBlockState state, boolean isClient)
	{
		switch (this.getEnumType(state))
		{
			case NORMAL:
				// Normal leaves start flowering only when a neighbour in EnumFacing.field_176754_o
				// is air.
				return this.airCheck(world, pos);
			case FLOWER:
				return true;
			case FRUIT:
				return false;
		}
		
		return false;
	}
	
	private boolean airCheck(World world, BlockPos pos)
	{
		for (EnumFacing side : EnumFacing.field_176754_o)
			if (world.func_175623_d(pos.func_177972_a(side))) return true;
		
		return false;
	}

	@Override
	public boolean canUseBonemeal(World world, Random random, BlockPos pos, IBlockState state)
	{
		// Each bonemeal use has a 45% chance of advancing the stage.
		return random.nextFloat() < 0.45f;
	}

	@Override
	public void grow(World world, Random rand, BlockPos pos, IBlockState state)
	{
		switch (this.getEnumType(state))
		{
			case NORMAL:
				// Each grow call advances one stage, so two successful calls take a normal leaf to
				// fruit.
				Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.FLOWER), true);
				return;
			case FLOWER:
				Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.FRUIT), true);
				return;
			case FRUIT:
				return;
		}
	}
	
	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
    {
        // The parent tick gets field_176237_a forced true, so it runs its checks every tick.
        super.func_180650_b(world, pos, state.func_177226_a(field_176237_a, true), rand);
        // The parent tick may have removed the block, in which case no growth logic runs.
        if (world.func_175623_d(pos)) return;
        
        if (world.func_175623_d(pos) || !this.canGrow(world, pos, state, world.field_72995_K))
        {
        	// Fruit can never grow further, so it reaches this branch on every tick; a normal leaf
        	// with no air beside it also lands here and nothing happens.
        	if (this.getEnumType(state) == EnumType.FRUIT && PlantFunctions.dropFruit(world, pos, this.getTreeType(state)))
        	{
        		// Fortune -100 skips the sapling, so only the fruit falls before the leaf resets
        		// to NORMAL.
        		this.func_180653_a(world, pos, state, 0f, -100);
        		Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.NORMAL), true);
        	}
        } else
        	switch (this.getEnumType(state))
        	{
        		// PlantFunctions supplies the per-tree chance that a normal leaf flowers or a
        		// flower sets fruit.
        		case NORMAL: if (PlantFunctions.growFruitFlower(world, pos, this.getTreeType(state))) this.grow(world, rand, pos, state); break;
        		case FLOWER: if (PlantFunctions.growFruit(world, pos, this.getTreeType(state))) this.grow(world, rand, pos, state); break;
        		case FRUIT: break;
        	}
    }
	
	/**
	 * Runs only the parent leaf tick, with no flowering or fruiting, for callers in this package.
	 */
	void passthroughUpdateTick(World world, BlockPos pos, IBlockState state, Random rand)
	{
		super.func_180650_b(world, pos, state.func_177226_a(field_176237_a, true), rand);
	}
	
	/*********************** Graphics ************************/
	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return false;
	}
	
	@Override
	public boolean func_149662_c(IBlockState blockState)
	{
		return false;
	}
	
	// Follows the fancy/fast setting of vanilla leaves
	private boolean checkFancyLeaves()
	{
		// Mirrors the inverse of func_149662_c on Blocks.field_150362_t's default state;
		// func_176221_a stores the negation as FASTMODE.
		this.field_185686_c = !Blocks.field_150362_t.func_149662_c(Blocks.field_150362_t.func_176223_P());
		return this.field_185686_c;
	}
	
	@SideOnly(Side.CLIENT)
    @Override
	public boolean func_176225_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos, EnumFacing side)
    {
		// The setting is refreshed before the parent side check reads field_185686_c, so a changed
		// graphics option applies without reloading.
		this.checkFancyLeaves();
		return super.func_176225_a(blockState, worldIn, pos, side);
    }
	
	@Override
	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}
	
	@Nullable
	@Override
	public net.minecraft.block.BlockPlanks.EnumType func_176233_b(int meta)
	{
		// No planks type matches these leaves, so null is returned for every meta.
		return null;
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public int getColorFor(IColored.Data data, int dataType)
	{
		// A null state gives white, so the texture is shown untinted.
		if (data.state == null) return 0x00FFFFFF;
		// In the world, color follows the biome; without a position, such as for an item, a fixed
		// render color is used.
		if (data.world != null && data.pos != null)
			return FoliageColor.getBiomeColor(data.world, data.pos, FoliageColor.EnumFoliage.getFoliage(getTreeType(data.state)));
		else
			return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(getTreeType(data.state)));
	}
	
	@Override
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player)
	{
		// Modulo 8 drops the field_176236_b bit.
		int metadata = this.func_176201_c(state) % 8;
		
		// Unless player.field_71075_bZ.field_75098_d is set, rounding down to a multiple of 4
		// resets the stage to NORMAL; metadata 6 becomes 4.
		if (player == null || !player.field_71075_bZ.field_75098_d) metadata = (metadata / 4) * 4;
		return new ItemStack(this, 1, metadata);
	}
	
	/*************************** TreeType/EnumType ***************************/
	public TreeType getTreeType(IBlockState state)
	{
		TreeType ret;
		try
		{
			ret = state.func_177229_b(this.TREE);
		} catch (Exception e)
		{
			// If the state lacks TREE, the first tree of this instance's pair is used and the
			// mismatch is reported.
			ret = TreeType.byID(this.index * 2);
			PlantAPI.errorPropertyNotFound("BlockTreeFoliage.TREE", ret.func_176610_l().toUpperCase(), state.toString());
		}
		return ret;
	}
	
	private EnumType getEnumType(IBlockState state)
	{
		EnumType ret;
		try
		{
			ret = state.func_177229_b(VARIANT);
		} catch (Exception e)
		{
			// A state without VARIANT is treated as NORMAL and reported.
			ret = EnumType.NORMAL;
			Terraqueous.errorPropertyNotFound("BlockTreeFoliage.VARIANT", ret.toString().toUpperCase(), state.toString());
		}
		return ret;
	}
	
	/**
	 * A {@link net.minecraft.util.IStringSerializable} enum of the different variants of foliage. <br>
	 * Used as {@link #VARIANT} in {@link BlockTreeFoliage}.
	 */
	private static enum EnumType implements IStringSerializable
	{
		NORMAL(0),
		FLOWER(1),
		FRUIT(2);
		
		private final byte value;
		/**
		 * The value is the stage's metadata bits and its index in array.
		 */
		EnumType(int value) { this.value = (byte)value; }
		public byte getValue() { return this.value; }
		
		@Override
		public String func_176610_l() { return this.toString(); }
		@Override
		public String toString() { return super.toString().toLowerCase(); }
		
		public static EnumType byValue(int value)
		{
			// Clamping maps 3 to FRUIT and negative values to NORMAL.
			return array[MathHelper.func_76125_a(value, 0, array.length - 1)];
		}
		
		private static final EnumType[] array;
		static { array = new EnumType[3]; for (EnumType value : EnumType.values()) array[value.getValue()] = value; }
	}
}
