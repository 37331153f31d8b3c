/*
 * Defines a cloud block whose variant covers column pieces, a capital block, and many arch and
 * edge forms; only six numeric values (0 to 5) go into metadata. Arch (4) and edge (5) variants
 * get a tile entity, and that tile then decides the actual state, bounds, collision boxes, ray
 * trace, solid sides, rotation and face culling. Without a tile, the block falls back to full-cube
 * behaviour, and column pieces reshape themselves from the blocks above and below. The nested enum
 * turns metadata numbers and names back into variants.
 */
package dallelin.terraqueous.common.block;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.BlockCloudBase;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.common.tileentity.TileEntityTypeFancyArch;
import dallelin.terraqueous.common.tileentity.TileEntityTypeFancyBase;
import dallelin.terraqueous.common.tileentity.TileEntityTypeFancyEdge;

public class BlockCloudFancy extends BlockCloudBase
{
	/**
	 * Holds all 44 enum constants, but metadata only keeps each one's numeric value, so
	 * directional arch and edge forms must be restored from the tile.
	 */
	public static final PropertyEnum<EnumType> VARIANT = PropertyEnum.func_177709_a("variant", EnumType.class);

	public BlockCloudFancy()
	{
		super(CloudAPI.materialCloud);
		this.func_149647_a(Values.tabTerraqueous);
		this.func_149672_a(CloudAPI.soundTypeCloud);
		this.func_149711_c(0.7F);
		this.func_149752_b(0.5F);
		this.setHarvestLevel("shovel", 0);
		this.field_149783_u = true; // useNeighborBrightness
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { VARIANT });
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Metadata 4 decodes to ARCH_NORTH and 5 to EDGE_NORTH, the first constant with that
		// value, and an out-of-range number is clamped.
		return this.func_176223_P().func_177226_a(VARIANT, EnumType.byValue(meta));
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		// Stores the shared numeric value, not the ordinal, so every arch form saves as 4 and
		// every edge form as 5.
		return getEnumType(state).getValue();
	}

	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		TileEntityTypeFancyBase tile = getTile(world, pos);
		// The tile supplies the exact directional variant that metadata lost; without one, the
		// stored state is kept.
		return tile != null ? tile.getActualState(state) : state;
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		EnumType type = getEnumType(state);
		// Must agree with createTileEntity: only values 4 and 5 have a tile, and the other values
		// get null there.
		return type.getValue() == 4 || type.getValue() == 5;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		switch (getEnumType(state).getValue())
		{
			case 4:
				return new TileEntityTypeFancyArch();
			case 5:
			return new TileEntityTypeFancyEdge();
			default:
				return null;
		}
	}

	private TileEntityTypeFancyBase getTile(IBlockAccess world, BlockPos pos)
	{
		TileEntity tile = world.func_175625_s(pos);
		// Returns null for a missing tile or a tile of another type, so every caller falls back to
		// plain block behaviour.
		return tile instanceof TileEntityTypeFancyBase ? (TileEntityTypeFancyBase)tile : null;
	}

	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		TileEntityTypeFancyBase tile = getTile(world, pos);

		if (tile != null)
		{
			float[] bounds = tile.getBoxBounds();
			// The tile's bounds array is read as minX, minY, minZ, maxX, maxY, maxZ.
			return new AxisAlignedBB(bounds[0], bounds[1], bounds[2], bounds[3], bounds[4], bounds[5]);
		}

		return Block.field_185505_j;
	}

	@Override
	public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity entity, boolean isActualState)
	{
		// The shared cloud preset decides first whether this entity collides with the block at
		// all.
		if (CloudPresets.shouldAddCollisionBoxToList(state, world, pos, entity))
		{
			TileEntityTypeFancyBase tile = getTile(world, pos);

			if (tile != null)
			{
				float[] boxes = tile.getCollisionBoxes();

				if (boxes != null)
				{
					// The flat array holds one box per six floats, for example 12 floats give two
					// boxes, and any leftover values past a multiple of six are ignored.
					for (byte set = 0; set < (boxes.length / 6); set++)
					{
						AxisAlignedBB box = new AxisAlignedBB(boxes[6 * set], boxes[(6 * set) + 1], boxes[(6 * set) + 2], boxes[(6 * set) + 3], boxes[(6 * set) + 4], boxes[(6 * set) + 5]);
						Block.func_185492_a(pos, mask, list, box);
					}
				}
			}
			else Block.func_185492_a(pos, mask, list, state.func_185890_d(world, pos));
		}
	}

	@Override
	public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d startVec, Vec3d endVec)
	{
		// The plain block trace is computed first and then handed to the tile, which may keep,
		// adjust or replace it.
		RayTraceResult original = super.func_180636_a(state, world, pos, startVec, endVec);
		TileEntityTypeFancyBase tile = getTile(world, pos);
		return tile != null ? tile.collisionRayTrace(state, startVec, endVec, original) : original;
	}

	/**
	 * Gives the unmodified base ray trace without the tile's refinement.
	 */
	public RayTraceResult preformRayTrace(IBlockState state, World world, BlockPos pos, Vec3d startVec, Vec3d endVec)
	{
		return super.func_180636_a(state, world, pos, startVec, endVec);
	}

	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos fromPos)
	{
		TileEntityTypeFancyBase tile = getTile(world, pos);

		if (tile != null)
		{
			// Tile-backed variants react to neighbours through their tile only, so the column
			// logic below never runs for them.
			tile.neighborChanged(neighbor);
			return;
		}

		EnumType type = getEnumType(state);
		byte metadata = type.getValue();

		// Only column pieces (values 0 to 2) reshape, and the capital block (3) stays as it is.
		if (metadata < 3)
		{
			boolean[] others = new boolean [2];

			for (byte y = 0; y < 2; y++)
			{
				// Index 0 checks the block below and index 1 the block above; each counts only if
				// it is a fancy cloud column piece.
				IBlockState sState = world.func_180495_p(pos.func_177982_a(0, y == 0 ? -1 : 1, 0));
				Block sBlock = sState.func_177230_c();
				others[y] = (sBlock instanceof BlockCloudFancy && (sBlock).func_176201_c(sState) < 3);
			}

			// A column on both sides or on neither makes a middle piece, a column only below makes
			// a top, and a column only above makes a bottom; each branch skips the write if the
			// variant already matches. For example, a column below and air above gives COLUMN_TOP.
			if (others[1] == others[0] && metadata != 1) Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.COLUMN_MIDDLE), true);
			else if (!others[1] && others[0] && metadata != 2) Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.COLUMN_TOP), true);
			else if (others[1] && !others[0] && metadata != 0) Function.setBlock(world, pos, state.func_177226_a(VARIANT, EnumType.COLUMN_BOTTOM), true);
		}
	}

	@Override
	public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		TileEntityTypeFancyBase tile = getTile(world, pos);
		// Sides are solid only where a tile reports them, so columns and the capital are never
		// side-solid.
		return tile != null && tile.isSideSolid(side);
	}

	@Override
	public int func_180651_a(IBlockState state)
	{
		EnumType type = getEnumType(state);
		// All three column pieces drop as the middle piece (1), while the capital, arch and edge
		// drop their own value.
		return type.getValue() >= 0 && type.getValue() <= 2 ? 1 : type.getValue();
	}

	@Override
	public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis)
	{
		TileEntityTypeFancyBase tile = getTile(world, pos);
		// Blocks without a tile cannot be rotated and report false.
		return tile != null && tile.rotateBlock(axis);
	}

	@Override
	public int getLightOpacity(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		return 127;
	}

	@Override @SideOnly(Side.CLIENT)
	public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		boolean original = super.func_176225_a(state, world, pos, side);
		TileEntityTypeFancyBase tile = getTile(world, pos);
		// The base culling result is passed to the tile so it can show or hide faces for its
		// partial shape.
		return tile != null ? tile.renderSide(side, original) : original;
	}

	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}

	private EnumType getEnumType(IBlockState state)
	{
		// A state missing VARIANT is reported through the mod's error hook and treated as
		// COLUMN_BOTTOM, so callers always get a value.
		EnumType type;

		try
		{
			type = state.func_177229_b(VARIANT);
		}
		catch (Exception e)
		{
			type = EnumType.COLUMN_BOTTOM;
			Terraqueous.errorPropertyNotFound("BlockCloudFancy.VARIANT", "COLUMN_BOTTOM", state.toString());
		}

		return type;
	}

	public enum EnumType implements IStringSerializable
	{
		COLUMN_BOTTOM(0),
		COLUMN_MIDDLE(1),
		COLUMN_TOP(2),
		CAPITAL_BLOCK(3),
		ARCH_NORTH(4),
		ARCH_EAST(4),
		ARCH_SOUTH(4),
		ARCH_WEST(4),
		ARCH_INSIDE_RIGHT_NORTH(4),
		ARCH_INSIDE_RIGHT_EAST(4),
		ARCH_INSIDE_RIGHT_SOUTH(4),
		ARCH_INSIDE_RIGHT_WEST(4),
		ARCH_INSIDE_LEFT_NORTH(4),
		ARCH_INSIDE_LEFT_EAST(4),
		ARCH_INSIDE_LEFT_SOUTH(4),
		ARCH_INSIDE_LEFT_WEST(4),
		ARCH_OUTSIDE_RIGHT_NORTH(4),
		ARCH_OUTSIDE_RIGHT_EAST(4),
		ARCH_OUTSIDE_RIGHT_SOUTH(4),
		ARCH_OUTSIDE_RIGHT_WEST(4),
		ARCH_OUTSIDE_LEFT_NORTH(4),
		ARCH_OUTSIDE_LEFT_EAST(4),
		ARCH_OUTSIDE_LEFT_SOUTH(4),
		ARCH_OUTSIDE_LEFT_WEST(4),
		EDGE_NORTH(5),
		EDGE_EAST(5),
		EDGE_SOUTH(5),
		EDGE_WEST(5),
		EDGE_INSIDE_RIGHT_NORTH(5),
		EDGE_INSIDE_RIGHT_EAST(5),
		EDGE_INSIDE_RIGHT_SOUTH(5),
		EDGE_INSIDE_RIGHT_WEST(5),
		EDGE_INSIDE_LEFT_NORTH(5),
		EDGE_INSIDE_LEFT_EAST(5),
		EDGE_INSIDE_LEFT_SOUTH(5),
		EDGE_INSIDE_LEFT_WEST(5),
		EDGE_OUTSIDE_RIGHT_NORTH(5),
		EDGE_OUTSIDE_RIGHT_EAST(5),
		EDGE_OUTSIDE_RIGHT_SOUTH(5),
		EDGE_OUTSIDE_RIGHT_WEST(5),
		EDGE_OUTSIDE_LEFT_NORTH(5),
		EDGE_OUTSIDE_LEFT_EAST(5),
		EDGE_OUTSIDE_LEFT_SOUTH(5),
		EDGE_OUTSIDE_LEFT_WEST(5);

		/**
		 * Indexed by numeric value; each slot keeps the first constant declared with that value.
		 */
		private static final EnumType[] array = new EnumType[6];
		/**
		 * Keyed by the lowercase constant name, which is also the serialized name.
		 */
		private static final Map <String, EnumType> map = new HashMap<String, EnumType>();
		private final byte value;

		static
		{
			map.clear();

			for (EnumType value : values())
			{
				// The null check keeps the first constant for each value, so later constants
				// sharing 4 or 5 never overwrite ARCH_NORTH or EDGE_NORTH.
				if (array[value.getValue()] == null) array[value.getValue()] = value;
				map.put(value.func_176610_l(), value);
			}
		}

		private EnumType(int _value)
		{
			this.value = (byte)_value;
		}

		public byte getValue()
		{
			return value;
		}

		public static EnumType byValue(int value)
		{
			EnumType type = array[MathHelper.func_76125_a(value, 0, array.length - 1)];
			// Values are clamped to 0 to 5, so -3 gives COLUMN_BOTTOM and 9 gives EDGE_NORTH.
			return type == null ? COLUMN_BOTTOM : type;
		}

		public static EnumType byName(String name)
		{
			name = name.toLowerCase().trim();
			// Input is lowercased and trimmed to match the map keys, and an unknown name falls
			// back to COLUMN_BOTTOM.
			return map.containsKey(name) ? map.get(name) : COLUMN_BOTTOM;
		}

		@Override
		public String func_176610_l()
		{
			return this.toString();
		}

		@Override
		public String toString()
		{
			return this.name().toLowerCase();
		}
	}
}
