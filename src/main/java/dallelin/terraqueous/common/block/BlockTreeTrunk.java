/*
 * A log block where each instance, chosen by its constructor index, covers the tree type IDs
 * index*5 to index*5+4 and packs tree type and log axis into one metadata value. The constructor
 * builds the TREE property before the state container that uses it. Every conversion between
 * metadata, item damage and state relies on that same index*5 offset.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Predicate;

import javax.annotation.Nullable;

import net.minecraft.block.BlockLog;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.plant.PlantAPI;

public class BlockTreeTrunk extends BlockLog
{
	private PropertyEnum<PlantAPI.TreeType> TREE;
	private final int index;
	protected final BlockStateContainer field_176227_L;

	public BlockTreeTrunk(int i)
	{
		super();
		this.func_149647_a(Values.tabTerraqueous);
		this.index = i;
		this.setBlockState();
		// Built after setBlockState so that it includes TREE. func_176194_O returns this
		// container, and the default state comes from it.
		this.field_176227_L = this.func_180661_e();
		this.func_180632_j(this.field_176227_L.func_177621_b());
		this.setHarvestLevel("axe", 0);
	}

	private void setBlockState()
	{
		// Each trunk block holds five consecutive tree types
		this.TREE = PropertyEnum.<PlantAPI.TreeType>func_177708_a("treevariant", PlantAPI.TreeType.class, new Predicate<PlantAPI.TreeType>() {
			@Override
			public boolean apply(PlantAPI.TreeType type)
			{
				// With index 1 the accepted IDs are 5 to 9.
				final int b = BlockTreeTrunk.this.index * 5;
				final int i = type.getID();
				return i >= b && i < b + 5;
			}

			@Override
			public boolean test(@Nullable PlantAPI.TreeType type)
			{
				return apply(type);
			}
		});
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		// While TREE is still null, the superclass container is returned so that no null property
		// is passed.
		return this.TREE == null ? super.func_180661_e() : new BlockStateContainer(this, new IProperty[] {BlockLog.field_176299_a, this.TREE});
	}

	@Override
	public BlockStateContainer func_176194_O()
	{
		return this.field_176227_L;
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Clamped to 0..14, which is five types times three axes. With index 1, meta 7 gives type
		// ID 7/3 + 5 = 7 and axis code 7 % 3 = 1, which is Z.
		meta = MathHelper.func_76125_a(meta, 0, 14);
		IBlockState state = this.func_176223_P().func_177226_a(this.TREE, PlantAPI.TreeType.byID((meta / 3) + (this.index * 5)));
		state = state.func_177226_a(BlockLog.field_176299_a, this.getAxis(meta % 3));
		return state;
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		// This is the inverse of the above: type ID 7 on axis Z gives 1 + 3*2 = 7.
		return this.getIndex((EnumAxis)state.func_177229_b(BlockLog.field_176299_a)) + (3 * (this.getTreeType(state).getID() % 5));
	}

	private EnumAxis getAxis(int val)
	{
		// Codes 1 and 2 give Z and X, and any other value gives Y.
		return val == 1 ? EnumAxis.Z : val == 2 ? EnumAxis.X : EnumAxis.Y;
	}

	private int getIndex(EnumAxis axis)
	{
		// Y and any axis other than Z or X give 0.
		return axis == EnumAxis.Z ? 1 : axis == EnumAxis.X ? 2 : 0;
	}

	@Override
	public int getFlammability(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		return 5;
	}

	@Override
	public int getFireSpreadSpeed(IBlockAccess world, BlockPos pos, EnumFacing face)
	{
		return 5;
	}

	@Override
	public int func_180651_a(IBlockState state)
	{
		// Item damage is the type's offset 0 to 4 within this block, with the axis dropped.
		return this.getTreeType(state).getID() % 5;
	}

	@Override
	protected ItemStack func_180643_i(IBlockState state)
	{
		return new ItemStack(this, 1, this.func_180651_a(state));
	}

	@Override
	public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
	{
		// The tree type comes from the item meta and the axis from the clicked face.
		return this.func_176203_a(meta).func_177226_a(BlockLog.field_176299_a, BlockLog.EnumAxis.func_176870_a(facing.func_176740_k()));
	}

	@Override
	public IBlockState func_185499_a(IBlockState state, Rotation rot)
	{
		// Quarter turns swap X and Z, while Y and the other rotations stay unchanged.
		switch (rot)
		{
			case COUNTERCLOCKWISE_90:
			case CLOCKWISE_90:
				switch ((EnumAxis)state.func_177229_b(BlockLog.field_176299_a))
				{
					case X:
						return state.func_177226_a(BlockLog.field_176299_a, BlockLog.EnumAxis.Z);
					case Z:
						return state.func_177226_a(BlockLog.field_176299_a, BlockLog.EnumAxis.X);
					default:
						return state;
				}
			default:
				return state;
		}
	}

	public PlantAPI.TreeType getTreeType(IBlockState state)
	{
		PlantAPI.TreeType type;

		try
		{
			type = state.func_177229_b(this.TREE);
		}
		catch (Exception e)
		{
			// If reading TREE throws, the type with ID index*2 is used and the failure is reported
			// with the state's text.
			type = PlantAPI.TreeType.byID(this.index * 2);
			PlantAPI.errorPropertyNotFound("BlockTreeTrunk.TREE", type.func_176610_l().toUpperCase(), state.toString());
		}

		return type;
	}
}
