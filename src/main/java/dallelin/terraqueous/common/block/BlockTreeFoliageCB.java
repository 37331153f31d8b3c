/*
 * Implements one block that holds coconut and banana foliage plus the banana's hanging flower,
 * fruit and stalk pieces, told apart by the VARIANT and TREE properties. Metadata encoding, shape,
 * drops, shearing, picking and colour all branch on the variant read through getEnumType, which
 * falls back to NORMAL when the property is absent. On each tick, canGrow decides whether grow
 * runs. grow extends a banana by placing a FLOWER under a NORMAL leaf, moving the flower down and
 * leaving STALK_BARE behind, and then advancing the stalk through STALK_GROW to FRUIT, while
 * coconut leaves spawn EntityCoconut entities instead. Ripe fruit leaves the block through
 * dropFruit.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.api.plant.PlantAPI.TreeType;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.entity.EntityCoconut;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class BlockTreeFoliageCB extends BlockTreeFoliage implements IColored
{
	/**
	 * Variant of the piece, used alongside TREE; only NORMAL counts as leaves for drops, shearing,
	 * colour and flammability.
	 */
	private static final PropertyEnum<EnumType> VARIANT = PropertyEnum.<EnumType>func_177709_a("variant",EnumType.class);
	/**
	 * Restricts the tree property to COCONUT and BANANA, so no state of this block can carry
	 * another TreeType; test delegates to apply so both return the same answer.
	 */
	private static final PropertyEnum<TreeType> TREE = PropertyEnum.<TreeType>func_177708_a("treevariant",TreeType.class,new Predicate<TreeType>()
		{
			@Override
			public boolean apply(TreeType value) { return value == TreeType.COCONUT || value == TreeType.BANANA; }
			@Override
			public boolean test(@Nullable TreeType value) { return apply(value); }
		});

	/**
	 * Thin stalk shape, 0.4 wide and centred, used only for STALK_BARE.
	 */
	private static final AxisAlignedBB AABB_STALK_BARE = new AxisAlignedBB(0.3D,0.0D,0.3D,0.7D,1.0D,0.7D);
	/**
	 * Wider 0.8 shape used for FLOWER, FRUIT and STALK_GROW through the default branch below.
	 */
	private static final AxisAlignedBB AABB_STALK = new AxisAlignedBB(0.1D,0.0D,0.1D,0.9D,1.0D,0.9D);

	public BlockTreeFoliageCB() { super(-1); }

	@Override
	protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, new IProperty[] { VARIANT, TREE, BlockTreeFoliage.FASTMODE, BlockLeaves.field_176236_b, BlockLeaves.field_176237_a }); }

	@Override
	public IBlockState func_176203_a(int meta)
	{
		IBlockState state = func_176223_P();
		// Metas 0 to 7 are NORMAL leaves: meta%4 equal to 1 selects BANANA and meta above 3 sets
		// field_176236_b. For example, meta 5 gives BANANA with the flag set, and meta 2 decodes
		// as COCONUT and encodes back to 0.
		if (meta < 8)
		{	// palm/normal
			state = state.func_177226_a(TREE, Integer.valueOf(meta%4) == 1 ? TreeType.BANANA : TreeType.COCONUT);
			state = state.func_177226_a(VARIANT,BlockTreeFoliageCB.EnumType.NORMAL).func_177226_a(BlockLeaves.field_176236_b,Boolean.valueOf(meta > 3)).func_177226_a(BlockLeaves.field_176237_a,Boolean.valueOf(true));
		}
		else
		{	// banana
			state = state.func_177226_a(TREE, TreeType.BANANA).func_177226_a(BlockLeaves.field_176236_b,Boolean.valueOf(false)).func_177226_a(BlockLeaves.field_176237_a,Boolean.valueOf(false));
			// Metas 8 to 11 map to FLOWER, FRUIT, STALK_BARE and STALK_GROW through
			// byValue(meta-7); higher metas are clamped to STALK_GROW.
			state = state.func_177226_a(VARIANT, EnumType.byValue(meta-7));
		}
		return state;
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		int value = getEnumType(state).getValue();
		// Inverse of the decoder for NORMAL: banana adds 1 and field_176236_b adds 4, so only 0,
		// 1, 4 and 5 are produced.
		if (value == 0) return (getTreeType(state) == TreeType.BANANA ? 1 : 0) + ((Boolean)state.func_177229_b(BlockLeaves.field_176236_b) ? 4 : 0);
		else return 7 + value;
	}

	@Override
	public boolean isFlammable(IBlockAccess world, BlockPos pos, EnumFacing face) { return func_180651_a(world.func_180495_p(pos)) < 8 && super.isFlammable(world, pos, face); }

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		switch (getEnumType(state))
		{
			case NORMAL: return Block.field_185505_j;
			case STALK_BARE: return AABB_STALK_BARE;
			default: return AABB_STALK;
		}
	}

	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) { return isLeaves(state) ? super.func_180660_a(state, rand, fortune) : Items.field_151055_y; }

	@Override
	public int func_180651_a(IBlockState state) { return isLeaves(state) ? super.func_180651_a(state) : 0; }

	@Override
	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		EnumType type = getEnumType(state);
		// The tree type is read once here and also used for the sapling damage value.
		TreeType tree = getTreeType(state);
		if (type == EnumType.NORMAL)
		{
			// Leaves drop a sapling whose damage is the tree's ID only when
			// PlantFunctions.dropSapling allows it for this position.
			if (PlantFunctions.dropSapling(world, pos, tree) && fortune > -100)
				drops.add(new ItemStack(Values.blockSapling, 1, tree.getID()));
		}
		else
		{
			if (tree == TreeType.BANANA)
			{
				if (type == EnumType.STALK_BARE || type == EnumType.STALK_GROW)
				{	// banana stalk
					drops.add(new ItemStack(Items.field_151055_y));
				}
				else if (type == EnumType.FRUIT)
				{	// ripe banana
					drops.add(new ItemStack(Items.field_151055_y));
					// Ripe bananas add between 4 and 8 fruit, since nextInt(5)+4 ranges over 4 to
					// 8; an empty custom stack is skipped. FLOWER pieces, and any non-leaf coconut
					// piece, drop nothing here.
					ItemStack fruit = Terraqueous.getCustomItemStack("banana",new Random().nextInt(5) + 4);
					if (!fruit.func_190926_b()) drops.add(fruit);
				}
			}
		}
	}

	@Override
	public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune)
	{
		if (world.field_72995_K) return;
		// Non-leaf pieces bypass the parent: they drop one Items.field_151055_y, and dropFruit
		// adds bananas only for FRUIT, because it is passed a null player and changeLeaves false.
		if (getEnumType(state) == EnumType.NORMAL) super.func_180653_a(world, pos, state, chance, fortune);
		else
		{
			Function.dropItem(world, pos, new ItemStack(Items.field_151055_y));
			dropFruit(world, pos, state, null, false);
		}
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Right-clicking does nothing
		return false;
	}

	@Override
	public boolean dropFruit(World world, BlockPos pos, IBlockState state, @Nullable EntityPlayer player, boolean changeLeaves)
	{
		// Handles only FRUIT pieces, only when changeLeaves is false and the food item is
		// registered. It hands 4 to 8 bananas to the player, or drops them at pos when there is no
		// player, and leaves the block state untouched.
		if (!changeLeaves && getEnumType(state) == EnumType.FRUIT && Values.itemMultiFood != null)
		{
			ItemStack fruit = Terraqueous.getCustomItemStack("banana",world.field_73012_v.nextInt(5) + 4);
			if (player != null) Function.giveItem(player, fruit);
			else Function.dropItem(world, pos, fruit);
			return true;
		}
		return false;
	}

	@Override
	public boolean isFoliage(IBlockAccess world, BlockPos pos)
	{
		IBlockState state = world.func_180495_p(pos);
		// Foliage means this exact block in the NORMAL variant; a state of another block at pos
		// yields false.
		return state.func_177230_c() == this && isLeaves(state, world, pos);
	}

	@Override
	public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) { return isLeaves(state); }

	private boolean isLeaves(IBlockState state) { return getEnumType(state) == EnumType.NORMAL; }

	@Override
	public boolean isShearable(ItemStack item, IBlockAccess world, BlockPos pos) { return isFoliage(world, pos); }

	@Override
	public ArrayList<ItemStack> onSheared(ItemStack item, IBlockAccess world, BlockPos pos, int fortune)
	{
		ArrayList<ItemStack> list = new ArrayList<ItemStack>();
		// Recomputes meta from the current state so that shearing returns a block item: meta%2
		// keeps only the banana bit, giving damage 1 for banana and 0 for coconut, and non-leaf
		// pieces give an empty list.
		int meta = func_176201_c(world.func_180495_p(pos));
		if (meta < 8) list.add(new ItemStack(this, 1, meta%2));
		return list;
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighBlock, BlockPos neighPos)
	{
		if (world.field_72995_K) return;
		// A hanging piece is removed once the block at func_177984_a passes func_175623_d. The
		// drop call uses the state captured before removal, so the stalk and any fruit are still
		// dropped.
		if (getEnumType(state) != EnumType.NORMAL && world.func_175623_d(pos.func_177984_a()))
		{
			world.func_175698_g(pos);
			func_180653_a(world, pos, state, 0.0F, 0);
		}
		super.func_189540_a(state, world, pos, neighBlock, neighPos);
	}

	@Override
	public boolean canGrow(World world, BlockPos pos, IBlockState state, boolean isClient)
	{
		// Coconut leaves use their own neighbour test whatever their variant.
		if (getTreeType(state) == TreeType.COCONUT) return coconutCheck(world, pos);
		else
		{
			switch ( getEnumType(state) )
			{
				case NORMAL: return flowerCheck(world, pos);
				case STALK_BARE:
				// A stalk can grow only while hanging from this block and with the block at
				// func_177977_b either passing func_175623_d or also being this block.
				case STALK_GROW: return world.func_180495_p(pos.func_177984_a()).func_177230_c() == this &&
										(world.func_175623_d(pos.func_177977_b()) || world.func_180495_p(pos.func_177977_b()).func_177230_c() == this);
				case FLOWER:
				{
					// A flower can move down only into a spot that passes func_175623_d, and only
					// while attached above to this block in a variant other than STALK_BARE.
					if (world.func_175623_d(pos.func_177977_b()))
					{
						IBlockState upState = world.func_180495_p(pos.func_177984_a());
						if (upState.func_177230_c() == this)
						{
							EnumType upType = getEnumType(upState);
							return upType == EnumType.NORMAL || upType != EnumType.STALK_BARE;
						}
					}
					return false;
				}
				case FRUIT: return world.func_175623_d(pos.func_177977_b()) && world.func_180495_p(pos.func_177984_a()).func_177230_c() == this;
				default: return false;
			}
		}
	}

	private boolean isBananaLeaf(IBlockState state) { return state.func_177230_c() == this && getEnumType(state) == EnumType.NORMAL && getTreeType(state) == TreeType.BANANA; }
	private boolean isCoconutLeaf(IBlockState state) { return state.func_177230_c() == this && getEnumType(state) == EnumType.NORMAL && getTreeType(state) == TreeType.COCONUT; }

	/**
	 * Scratch space owned by the block instance and shared by every coconutCheck call; the loop
	 * writes it just before the pair test reads it.
	 */
	private boolean[] coconutCheckSides = new boolean[4];

	private boolean coconutCheck(World world, BlockPos pos)
	{
		if (world.field_72995_K) return false;

		BlockPos down = pos.func_177977_b();
		for (EnumFacing facing : EnumFacing.field_176754_o)
		{
			IBlockState state = world.func_180495_p(down.func_177972_a(facing));
			coconutCheckSides[facing.func_176736_b()] = isCoconutLeaf(state);
		}

		// The pairs are neighbouring indices, wrapping from 3 back to 0, so two coconut leaves at
		// indices 0 and 2 alone do not qualify.
		if ((coconutCheckSides[0] && coconutCheckSides[1]) ||
			(coconutCheckSides[1] && coconutCheckSides[2]) ||
			(coconutCheckSides[2] && coconutCheckSides[3]) ||
			(coconutCheckSides[3] && coconutCheckSides[0]))
		{
			// Counts coconut entities in the 3 by 3 by 3 box from offset (-1,-2,-1) to (2,1,2);
			// growth is allowed while at most one is present.
			List<EntityCoconut> list = world.func_72872_a(EntityCoconut.class, new AxisAlignedBB(pos.func_177982_a(-1,-2,-1), pos.func_177982_a(2,1,2)));
			return list == null || list.size() <= 1;
		}

		return false;
	}

	private boolean flowerCheck(World world, BlockPos pos)
	{
		if (world.func_175623_d(pos.func_177977_b()) == false) return false;

		// woodPos starts as the same reference as pos, so the identity test after the loop tells
		// whether a trunk was found.
		BlockPos sPos, woodPos = pos;
		IBlockState sState;
		for (EnumFacing facing : EnumFacing.field_176754_o)
		{
			sPos = pos.func_177972_a(facing);
			sState = world.func_180495_p(sPos);
			if (isBananaLeaf(sState))
			{
				// A match needs a banana leaf one step out and a banana BlockTreeTrunk two steps
				// out along the same facing; the first such facing wins.
				sPos = pos.func_177967_a(facing,2);
				sState = world.func_180495_p(sPos);
				if (sState.func_177230_c() instanceof BlockTreeTrunk && ((BlockTreeTrunk)sState.func_177230_c()).getTreeType(sState) == TreeType.BANANA)
				{
					woodPos = sPos;
					break;
				}
			}
		}
		if (woodPos != pos)
		{
			sState = world.func_180495_p(woodPos.func_177984_a());
			if (isBananaLeaf(sState))
			{
				boolean noFlower = true;
				// Scans the spots two steps out from the trunk, one step further along
				// func_177977_b; any non-NORMAL piece of this block there blocks a new flower, so
				// a trunk carries at most one hanging chain from these spots.
				for (EnumFacing facing : EnumFacing.field_176754_o)
				{
					sPos = woodPos.func_177967_a(facing,2);
					sState = world.func_180495_p(sPos.func_177977_b());
					if (sState.func_177230_c() == this && getEnumType(sState) != EnumType.NORMAL)
					{
						noFlower = false;
						break;
					}
				}

				return noFlower;
			}
			else return false;
		}
		else return false;
	}

	@Override
	public boolean canUseBonemeal(World world, Random random, BlockPos pos, IBlockState state) { return (getEnumType(state) != EnumType.FRUIT || world.func_175623_d(pos.func_177977_b())) && random.nextFloat() < 0.45f; }

	@Override
	public void grow(World world, Random rand, BlockPos pos, IBlockState state)
	{
		EnumType type = getEnumType(state);
		switch (type)
		{
			case NORMAL:
			{
				if (getTreeType(state) == TreeType.COCONUT)
				{
					// Entities are added only when field_72995_K is unset; the leaf itself keeps
					// its state.
					if (!world.field_72995_K) world.func_72838_d(new EntityCoconut(world,pos,true));
				}
				else
				{
					if (world.func_175623_d(pos.func_177977_b()))
						Function.setBlock(world, pos.func_177977_b(), state.func_177226_a(VARIANT, EnumType.FLOWER), true);
				}
			} break;

			case STALK_BARE:
			case STALK_GROW:
			{
				if (world.func_175623_d(pos.func_177977_b()))
					Function.setBlock(world, pos.func_177977_b(), state.func_177226_a(VARIANT, EnumType.FLOWER), true);
				else
				{
					// When no flower can be placed below, the stalk advances in place: STALK_BARE
					// becomes STALK_GROW, and STALK_GROW becomes FRUIT.
					Function.setBlock(world, pos, state.func_177226_a(VARIANT, type == EnumType.STALK_BARE ? EnumType.STALK_GROW : EnumType.FRUIT), true);
				}
			} break;

			case FLOWER:
			{
				// Moves the flower down one block and turns its old spot into STALK_BARE. The two
				// setBlock calls copy the current state, so TREE and the flags carry over.
				if (world.func_175623_d(pos.func_177977_b()) && getEnumType(world.func_180495_p(pos.func_177984_a())) != EnumType.STALK_BARE)
				{
					Function.setBlock(world, pos.func_177977_b(), state.func_177226_a(VARIANT, EnumType.FLOWER), true);
					Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.STALK_BARE), true);
				}
			} break;

			case FRUIT:
			{
				if (world.func_175623_d(pos.func_177977_b()))
					Function.setBlock(world, pos.func_177977_b(), state.func_177226_a(VARIANT, EnumType.FLOWER), true);
			} break;
		}
	}

	@Override
	public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
	{
		// The parent tick sees field_176237_a set only for NORMAL, so hanging pieces never get the
		// leaf-decay flag. The func_175623_d check afterwards reflects whatever that call changed
		// at pos.
		super.passthroughUpdateTick(world, pos, state.func_177226_a(BlockLeaves.field_176237_a, getEnumType(state) == EnumType.NORMAL) , rand);
		if (world.func_175623_d(pos)) return;

		if (canGrow(world, pos, state, world.field_72995_K))
		{
			switch(getEnumType(state))
			{
				case NORMAL:
				{
					if (getTreeType(state) == TreeType.COCONUT)
					{
						// Coconut ticks need PlantFunctions.growFruit to succeed before grow
						// spawns the entity.
						if (PlantFunctions.growFruit(world, pos.func_177977_b(), TreeType.COCONUT)) grow(world, rand, pos, state);
					}
					else
					{
						if (world.func_175623_d(pos.func_177977_b()))
							grow(world, rand, pos, state);
					}
				} break;

				case STALK_BARE:
				{
					// A bare stalk grows either when free space sits below it or when
					// PlantFunctions.growFruitFlower allows it; grow then picks flower placement
					// or ripening.
					if (world.func_175623_d(pos.func_177977_b()) == true || PlantFunctions.growFruitFlower(world, pos, TreeType.BANANA))
						grow(world, rand, pos, state);
				} break;

				case FLOWER: if (world.func_175623_d(pos.func_177977_b())) grow(world, rand, pos, state); break;
				case STALK_GROW:
				{
					if (world.func_175623_d(pos.func_177977_b()) == true || PlantFunctions.growFruit(world, pos, TreeType.BANANA))
						grow(world, rand, pos, state);
				} break;
				case FRUIT: if (world.func_175623_d(pos.func_177977_b())) grow(world, rand, pos, state); break;
			}
		}
	}

	@Override
	@SideOnly(Side.CLIENT)
	public int getColorFor(Data data, int index)
	{
		// Only NORMAL leaves are tinted: by biome when world and pos are known, otherwise by a
		// fixed colour for the tree type.
		if (data.state != null && getEnumType(data.state) == EnumType.NORMAL)
		{
			if (data.world != null && data.pos != null)
				return FoliageColor.getBiomeColor(data.world, data.pos, FoliageColor.EnumFoliage.getFoliage(this.getTreeType(data.state)));
			else return FoliageColor.getRenderColor(FoliageColor.EnumFoliage.getFoliage(this.getTreeType(data.state)));
		}
		return 0xFFFFFF;
	}

	@Override
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player)
	{
		int value = getEnumType(state).getValue();
		// Maps the variant to the item damage: NORMAL gives 0 or 1 by tree, FLOWER 8, FRUIT 11,
		// STALK_BARE 9 and STALK_GROW 10.
		int damage = value == 0 ? (getTreeType(state) == TreeType.BANANA ? 1 : 0) : ( value == 1 ? 8 : ( value == 2 ? 11 : value+6 ) );

		// Hanging pieces are pickable only by a player whose field_75098_d flag is set; all
		// others, including a null player, get the empty stack.
		if (value != 0 && (player == null || !player.field_71075_bZ.field_75098_d)) return ItemStack.field_190927_a;

		return new ItemStack(this, 1, damage);
	}

	@Override
	public TreeType getTreeType(IBlockState state)
	{
		TreeType type;
		// States of blocks lacking TREE end up here; COCONUT is returned and the error is reported
		// rather than thrown.
		try { type = (TreeType)state.func_177229_b(TREE); }
		catch (Exception e)
		{
			type = TreeType.COCONUT;
			PlantAPI.errorPropertyNotFound("BlockTreeFoliageCB.TREE", "COCONUT", state.toString());
		}
		return type;
	}

	private EnumType getEnumType(IBlockState state)
	{
		EnumType type;
		// Missing VARIANT falls back to NORMAL with a reported error, so callers always get a
		// non-null value.
		try { type = (EnumType)state.func_177229_b(VARIANT); }
		catch (Exception e)
		{
			type = EnumType.NORMAL;
			Terraqueous.errorPropertyNotFound("BlockTreeFoliageCB.VARIANT", "NORMAL", state.toString());
		}
		return type;
	}

	private enum EnumType implements IStringSerializable
	{
		NORMAL(0),
		FLOWER(1),
		FRUIT(2),
		STALK_BARE(3),
		STALK_GROW(4);

		private final byte value;
		public byte getValue() { return value; }

		/**
		 * Values must stay dense from 0 to 4, because the lookup array below is indexed by them.
		 */
		private EnumType(int value) { this.value = (byte)value; }

		private static final EnumType[] array = new EnumType[5];
		static { for (EnumType value : values()) array[value.getValue()] = value; }
		/**
		 * Out-of-range input is clamped rather than rejected: byValue(7) gives STALK_GROW and
		 * byValue(-1) gives NORMAL.
		 */
		public static EnumType byValue(int value) { return array[MathHelper.func_76125_a(value, 0, array.length-1)]; }

		/**
		 * Returns the lower-case constant name, e.g. STALK_BARE gives stalk_bare.
		 */
		public String func_176610_l() { return toString(); }

		@Override
		public String toString() { return this.name().toLowerCase(); }
	}
}
