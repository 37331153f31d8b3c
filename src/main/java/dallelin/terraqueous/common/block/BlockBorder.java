/*
 * Defines a thin, half-height border block in five styles: the style is the only value kept in
 * metadata, and the four side flags are worked out from neighbouring borders of the same style
 * each time they are needed. The connection bits pick a shape from one of two sixteen-entry box
 * tables. That shape also decides which living entities touching the block get the effect for its
 * style. WAVE borders carry an RGB16 colour tile that drops, pick-block and tinting read. SPEED
 * borders carry a redstone tile whose power sets the speed effect's strength and the tint, and
 * that tile is switched off unless the border runs straight along one axis. Each border must rest
 * on a block whose top face is solid.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Strings;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.BlockRedstoneWire;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import dallelin.core.common.Function;
import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.IRGB16_Block;
import dallelin.core.common.rgb16.IRGB16_Item;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.core.common.tileentity.TileEntityExtendedRedstone;
import dallelin.terraqueous.Terraqueous;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;

public class BlockBorder extends Block implements IColored, IRGB16_Block
{
	// @formatter:off
	private static final PropertyEnum<EnumType> TYPE = PropertyEnum.<EnumType>func_177709_a("border", EnumType.class);
	/**
	 * These four flags are never written to metadata; they are filled in only by the neighbour
	 * scan below and exist for the state container and shape lookup.
	 */
	private static final PropertyBool EAST = PropertyBool.func_177716_a("east");
	private static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
	private static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
	private static final PropertyBool WEST = PropertyBool.func_177716_a("west");
	
	/**
	 * Filled from the registry by these names; every use below checks for null before applying or
	 * removing the effect.
	 */
	@GameRegistry.ObjectHolder("minecraft:speed") private static Potion SPEED;
	@GameRegistry.ObjectHolder("minecraft:slowness") private static Potion SLOW;
	
	/**
	 * Index is a 4-bit mask built from each connected facing's horizontal index (south 1, west 2,
	 * north 4, east 8), each entry a 1/16-wide bar half a block tall reaching the matching edges;
	 * e.g. north plus south gives 5, a bar running the full z length.
	 */
	private static final AxisAlignedBB[] AABB_BY_INDEX = new AxisAlignedBB[] {
			new AxisAlignedBB(7.5d / 16d, 0, 7.5d / 16d, 8.5d / 16d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(7.5d / 16d, 0, 7.5d / 16d, 8.5d / 16d, 0.5d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 7.5d / 16d, 8.5d / 16d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 7.5d / 16d, 8.5d / 16d, 0.5d, 1.0d),
			new AxisAlignedBB(7.5d / 16d, 0, 0.0d, 8.5d / 16d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(7.5d / 16d, 0, 0.0d, 8.5d / 16d, 0.5d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 8.5d / 16d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 8.5d / 16d, 0.5d, 1.0d),
			new AxisAlignedBB(7.5d / 16d, 0, 7.5d / 16d, 1.0d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(7.5d / 16d, 0, 7.5d / 16d, 1.0d, 0.5d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 7.5d / 16d, 1.0d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 7.5d / 16d, 1.0d, 0.5d, 1.0d),
			new AxisAlignedBB(7.5d / 16d, 0, 0.0d, 1.0d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(7.5d / 16d, 0, 0.0d, 1.0d, 0.5d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 1.0d, 0.5d, 8.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 1.0d, 0.5d, 1.0d)
	};
	
	/**
	 * Same bit layout, but connected entries are only 1/32 tall and 5/16 wide; entry 0 is a
	 * 0.375-tall post used only by an unconnected WAVE border.
	 */
	private static final AxisAlignedBB[] ALT_AABB_BY_INDEX = new AxisAlignedBB[] {
			new AxisAlignedBB(7.5d / 16d, 0, 7.5d / 16d, 8.5d / 16d, 0.375d, 8.5d / 16d),
			new AxisAlignedBB(5.5d / 16d, 0, 7.5d / 16d, 10.5d / 16d, 0.03125d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 5.5d / 16d, 8.5d / 16d, 0.03125d, 10.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 5.5d / 16d, 10.5d / 16d, 0.03125d, 1.0d),
			new AxisAlignedBB(5.5d / 16d, 0, 0.0d, 10.5d / 16d, 0.03125d, 8.5d / 16d),
			new AxisAlignedBB(5.5d / 16d, 0, 0.0d, 10.5d / 16d, 0.03125d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 10.5d / 16d, 0.03125d, 10.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 10.5d / 16d, 0.03125d, 1.0d),
			new AxisAlignedBB(7.5d / 16d, 0, 5.5d / 16d, 1.0d, 0.03125d, 10.5d / 16d),
			new AxisAlignedBB(5.5d / 16d, 0, 5.5d / 16d, 1.0d, 0.03125d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 5.5d / 16d, 1.0d, 0.03125d, 10.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 5.5d / 16d, 1.0d, 0.03125d, 1.0d),
			new AxisAlignedBB(5.5d / 16d, 0, 0.0d, 1.0d, 0.03125d, 10.5d / 16d),
			new AxisAlignedBB(5.5d / 16d, 0, 0.0d, 1.0d, 0.03125d, 1.0d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 1.0d, 0.03125d, 10.5d / 16d),
			new AxisAlignedBB(0.0d, 0, 0.0d, 1.0d, 0.03125d, 1.0d)
	};
	// @formatter:on
	
	public BlockBorder()
	{
		super(Material.field_151570_A);
		func_149711_c(0.5f);
		func_149752_b(5.0f);
		
		func_149647_a(Values.tabTerraqueous);
	}
	
	@Override
	protected BlockStateContainer func_180661_e()
	{
		// TYPE is the only property mapped to metadata; the four direction flags are registered so
		// they can be set on derived states.
		return new BlockStateContainer(this, TYPE, NORTH, EAST, SOUTH, WEST);
	}
	
	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Out-of-range metadata is clamped by byValue, so meta 9 reads as SPEED instead of
		// failing.
		return func_176223_P().func_177226_a(TYPE, EnumType.byValue(meta));
	}
	
	@Override
	public int func_176201_c(IBlockState state)
	{
		return getEnumType(state).getValue();
	}
	
	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		EnumType style = getEnumType(state);
		// A side is true only for a neighbouring border of the same style, so a WAVE beside a
		// SPIKE stays a lone post on that side.
		return state.func_177226_a(NORTH, isConnectedTo(world, pos, EnumFacing.NORTH, style)).func_177226_a(EAST, isConnectedTo(world, pos, EnumFacing.EAST, style)).func_177226_a(SOUTH, isConnectedTo(world, pos, EnumFacing.SOUTH, style)).func_177226_a(WEST, isConnectedTo(world, pos, EnumFacing.WEST, style));
	}
	
	private boolean isConnectedTo(IBlockAccess world, BlockPos pos, EnumFacing facing, EnumType style)
	{
		IBlockState state = world.func_180495_p(pos.func_177972_a(facing));
		return state.func_177230_c() instanceof BlockBorder && getEnumType(state) == style;
	}
	
	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		EnumType type = getEnumType(state);
		// Only these two styles get a tile; createTileEntity depends on this gate, since it hands
		// every non-WAVE style a redstone tile.
		return type == EnumType.WAVE || type == EnumType.SPEED;
	}
	
	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		EnumType type = getEnumType(state);
		return type == EnumType.WAVE ? new TileEntityRGB16() : new TileEntityExtendedRedstone();
	}
	
	public TileEntityRGB16 getTile(IBlockAccess world, BlockPos pos)
	{
		try
		{
			// A SPEED border holds a redstone tile, so the cast fails and is caught here, giving
			// null; callers then treat the block as uncoloured.
			return (TileEntityRGB16) world.func_175625_s(pos);
		}
		catch (Exception ex)
		{
			return null;
		}
	}
	
	@Override
	public float func_176195_g(IBlockState state, World world, BlockPos pos)
	{
		EnumType type = getEnumType(state);
		// SPEED gives 0.0, SPIKE 0.5, every other style 0.3.
		return type == EnumType.SPEED ? 0.0f : type == EnumType.SPIKE ? 0.5f : 0.3f;
	}
	
	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
	{
		// The incoming state may have stale or unset side flags, so they are recomputed from the
		// world before building the mask.
		state = func_176221_a(state, source, pos);
		int index = 0;
		if (state.func_177230_c() instanceof BlockBorder)
		{
			if (state.func_177229_b(NORTH)) index |= (1 << EnumFacing.NORTH.func_176736_b());
			if (state.func_177229_b(EAST)) index |= (1 << EnumFacing.EAST.func_176736_b());
			if (state.func_177229_b(SOUTH)) index |= (1 << EnumFacing.SOUTH.func_176736_b());
			if (state.func_177229_b(WEST)) index |= (1 << EnumFacing.WEST.func_176736_b());
		}
		
		EnumType type = getEnumType(state);
		
		// With no connections the post shape depends on style (WAVE uses the short-table post);
		// otherwise only SPEED uses the flat table, e.g. a SPEED border joined east and west takes
		// ALT_AABB_BY_INDEX[10].
		if (index == 0) return type == EnumType.WAVE ? ALT_AABB_BY_INDEX[0] : AABB_BY_INDEX[0];
		return type == EnumType.SPEED ? ALT_AABB_BY_INDEX[index] : AABB_BY_INDEX[index];
	}
	
	@Override
	public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, Entity entity, boolean flag)
	{
		// Adds nothing to collidingBoxes, so the block contributes no collision boxes at all.
		;
	}
	
	@Override
	public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess world, BlockPos pos)
	{
		return null;
	}
	
	@Override
	public boolean func_149686_d(IBlockState state)
	{
		return false;
	}
	
	@Override
	public boolean func_176205_b(IBlockAccess world, BlockPos pos)
	{
		return true;
	}
	
	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}
	
	@Override
	public int func_180651_a(IBlockState state)
	{
		// Drop damage equals the style value, so the dropped item records which style was broken.
		return func_176201_c(state);
	}
	
	@Override
	public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing facing)
	{
		// Horizontal faces report a thin middle pole and the top and bottom a small centre.
		return facing != EnumFacing.UP && facing != EnumFacing.DOWN ? BlockFaceShape.MIDDLE_POLE_THIN : BlockFaceShape.CENTER_SMALL;
	}
	
	public boolean canBeConnectedTo(IBlockAccess world, BlockPos pos, EnumFacing facing)
	{
		// Unlike isConnectedTo, this accepts a border of any style.
		return world.func_180495_p(pos.func_177972_a(facing)).func_177230_c() instanceof BlockBorder;
	}
	
	@Override
	public void getDrops(NonNullList<ItemStack> drops, IBlockAccess world, BlockPos pos, IBlockState state, int fortune)
	{
		ItemStack stack = new ItemStack(this, 1, func_180651_a(state));
		
		TileEntityRGB16 tile = getTile(world, pos);
		// The colour is copied only when a colour tile exists and the item supports RGB16; this
		// works because removal is deferred while harvesting (see removedByPlayer).
		if (tile != null && (stack.func_77973_b() instanceof IRGB16_Item)) ((IRGB16_Item) stack.func_77973_b()).setRGB16(stack, tile.getRGB16(null).getIndex());
		
		drops.add(stack);
	}
	
	@Override
	public boolean func_176196_c(World world, BlockPos pos)
	{
		// Placement also needs a solid-topped block directly below, the same rule checked on every
		// neighbour change.
		return super.func_176196_c(world, pos) && canBlockStay(world, pos);
	}
	
	@Override
	public void func_176213_c(World world, BlockPos pos, IBlockState state)
	{
		super.func_176213_c(world, pos, state);
		// Once placed, a SPEED border updates its tile so it starts with the right enabled state
		// and power.
		notifyRedstonePower(state, world, pos);
	}
	
	@Override
	public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos pos2)
	{
		// If the support below is gone the block is broken with drops; otherwise a neighbour
		// change may have turned a straight run into a corner, so power is rechecked.
		if (!canBlockStay(world, pos))
		{
			world.func_175655_b(pos, true);
		}
		else
		{
			notifyRedstonePower(state, world, pos);
			super.func_189540_a(state, world, pos, neighbor, pos2);
		}
	}
	
	private boolean canBlockStay(World world, BlockPos pos)
	{
		// The support is the block directly below, and its UP side must be solid.
		return world.func_180495_p(pos.func_177977_b()).isSideSolid(world, pos.func_177977_b(), EnumFacing.UP);
	}
	
	@Override
	public boolean isSideSolid(IBlockState base_state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		return false;
	}
	
	@Override
	public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest)
	{
		// When harvesting, removal waits until the drops are built, so the colour tile is still present.
		if (willHarvest) return true;
		return super.removedByPlayer(state, world, pos, player, willHarvest);
	}
	
	@Override
	public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity tile, ItemStack stack)
	{
		// The parent handles the harvest while the tile still exists; only afterwards is
		// func_175698_g called at pos, completing the removal deferred in removedByPlayer, and the
		// redstone tile is updated.
		super.func_180657_a(world, player, pos, state, tile, stack);
		world.func_175698_g(pos);
		notifyRedstonePower(state, world, pos);
	}
	
	// Redstone
	@Override
	public boolean func_149744_f(IBlockState state)
	{
		return false;
	}
	
	@SuppressWarnings("static-method")
	public boolean canConnectRedstone(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		// Only SPEED borders have this tile type, so only they answer true.
		return world.func_175625_s(pos) instanceof TileEntityExtendedRedstone;
	}
	
	private void notifyRedstonePower(IBlockState state, World world, BlockPos pos)
	{
		// Skipped when world.field_72995_K is set; the tile is enabled only when getSpeedAxis
		// finds a single straight axis, and is then told to recompute power.
		if (!world.field_72995_K && this.canConnectRedstone(state, world, pos, EnumFacing.DOWN))
		{
			TileEntity tile = world.func_175625_s(pos);
			if (tile instanceof TileEntityExtendedRedstone)
			{
				((TileEntityExtendedRedstone) tile).setEnabled(getSpeedAxis(world, pos) != null); // reset power if this is invalid for a speed barrier
				((TileEntityExtendedRedstone) tile).updatePower();
			}
		}
	}
	
	public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		// Always returns 0 for this method.
		return 0;
	}
	
	@Override
	public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side)
	{
		// Returns the power stored in the redstone tile whenever the tile exists; any other border
		// returns 0.
		if (this.canConnectRedstone(state, world, pos, side))
		{
			TileEntity tile = world.func_175625_s(pos);
			return tile instanceof TileEntityExtendedRedstone ? ((TileEntityExtendedRedstone) tile).getRSPower() : 0;
		}
		else return 0;
	}
	
	// Barrier effects
	@Override
	public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity)
	{
		if (entity instanceof EntityLivingBase)
		{
			EntityLivingBase entityLiving = (EntityLivingBase) entity;
			// The effect applies only when the entity's box meets the connection-dependent shape
			// moved to world coordinates; a living entity that misses it returns early and skips
			// the parent call at the end.
			if (!entityLiving.func_174813_aQ().func_72326_a(func_185496_a(state, world, pos).func_186670_a(pos))) return;
			boolean isPlayer = (entity instanceof EntityPlayer);
			
			switch (getEnumType(state))
			{
				// NECROTIC and TRANSMUTE differ only in the flag passed to mobTransmute, which
				// never runs for players; both also apply slowness.
				case NECROTIC:
					if (!isPlayer) BlueFlowerHandler.INSTANCE.mobTransmute(entity, true);
					if (SLOW != null) entityLiving.func_70690_d(new PotionEffect(SLOW));
					break;
				case SPEED:
					TileEntity tile = world.func_175625_s(pos);
					BlockLog.EnumAxis axis = this.getSpeedAxis(world, pos);
					if (axis != null && tile instanceof TileEntityExtendedRedstone)
					{
						int power = ((TileEntityExtendedRedstone) tile).getRSPower();
						if (SLOW != null) entityLiving.func_184589_d(SLOW);
						// Removes slowness, then gives speed for (power % 5 + 1) * 20 ticks at
						// amplifier power / 5; e.g. power 7 gives 60 ticks at amplifier 1 and
						// power 15 gives 20 ticks at amplifier 3. A disabled corner border does
						// nothing.
						if (SPEED != null) entityLiving.func_70690_d(new PotionEffect(SPEED, (power % 5 + 1) * 20, power / 5));
					}
					break;
				case SPIKE:
					// Deals 1.0 damage every time, then swaps any speed for 20 ticks of slowness.
					entity.func_70097_a(DamageSource.field_76367_g, 1.0f);
					if (SPEED != null) entityLiving.func_184589_d(SPEED);
					if (SLOW != null) entityLiving.func_70690_d(new PotionEffect(SLOW, 20));
					break;
				case TRANSMUTE:
					if (!isPlayer) BlueFlowerHandler.INSTANCE.mobTransmute(entity, false);
					if (SLOW != null) entityLiving.func_70690_d(new PotionEffect(SLOW));
					break;
				case WAVE:
					if (SLOW != null) entityLiving.func_70690_d(new PotionEffect(SLOW));
					break;
			}
		}
		
		// Reached by non-living entities and by living ones whose box met the shape.
		super.func_180634_a(world, pos, state, entity);
	}
	
	private BlockLog.EnumAxis getSpeedAxis(IBlockAccess world, BlockPos pos)
	{
		boolean north = this.isConnectedTo(world, pos, EnumFacing.NORTH, EnumType.SPEED);
		boolean east = this.isConnectedTo(world, pos, EnumFacing.EAST, EnumType.SPEED);
		boolean south = this.isConnectedTo(world, pos, EnumFacing.SOUTH, EnumType.SPEED);
		boolean west = this.isConnectedTo(world, pos, EnumFacing.WEST, EnumType.SPEED);
		
		// Same-style neighbours only on north/south give Z, only on east/west give X; a corner,
		// crossing or lone border gives null, e.g. north plus east neighbours give null.
		if (north || south)
		{
			if (east || west) return null; // connected on both axes, no single direction
			return BlockLog.EnumAxis.Z;
		}
		else if (east || west) return BlockLog.EnumAxis.X;
		return null;
	}
	
	// RGB16 Interface
	@Override
	public boolean recolorBlock(World world, BlockPos pos, EnumFacing side, EnumDyeColor color)
	{
		// The new colour is always written, but true is returned only when it differs from the old
		// dye colour; with no colour tile (e.g. SPEED) nothing changes.
		TileEntityRGB16 tile = getTile(world, pos);
		if (tile != null)
		{
			EnumDyeColor current = tile.getRGB16(null).getDyeColor();
			tile.setRGB16(RGB16Helper.getIndexFor(color), null);
			return current != color;
		}
		
		return false;
	}
	
	@Override
	public boolean recolorBlock(IBlockState state, World world, BlockPos pos, EntityPlayer player, EnumHand hand, EnumFacing side, Vec3d hitVec, String dyeName)
	{
		// Needs a non-empty dye name and a colour tile; the recolour and tile sync run only when
		// world.field_72995_K is false, yet player.func_184609_a(hand) is called and true returned
		// either way.
		if (!Strings.isNullOrEmpty(dyeName))
		{
			TileEntityRGB16 tile = getTile(world, pos);
			if (tile != null)
			{
				if (!world.field_72995_K)
				{
					tile.getRGB16(player).recolor(player, dyeName);
					Function.syncTile(tile);
				}
				
				player.func_184609_a(hand);
				return true;
			}
		}
		
		return false;
	}
	
	// Rendering Crap
	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k()
	{
		return BlockRenderLayer.CUTOUT_MIPPED;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public int getColorFor(Data data, int index)
	{
		// Only tint index 1 with known world and position is coloured: a colour tile gives its
		// RGB16 colour, a SPEED border with a redstone tile gives the wire colour for its power,
		// and anything else stays white.
		if ((index == 1) && data.world != null && data.pos != null)
		{
			TileEntity tile = data.world.func_175625_s(data.pos);
			if (tile instanceof TileEntityRGB16) return ((TileEntityRGB16) tile).getRGB16(null).getColor();
			else if (data.state != null)
			{
				EnumType type = getEnumType(data.state);
				if (type == EnumType.SPEED && tile instanceof TileEntityExtendedRedstone) return BlockRedstoneWire.func_176337_b(((TileEntityExtendedRedstone) tile).getRSPower());
			}
		}
		
		return 0xFFFFFF;
	}
	
	@Override
	public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player)
	{
		ItemStack stack = super.getPickBlock(state, target, world, pos, player);
		
		TileEntityRGB16 tile = getTile(world, pos);
		// The picked stack carries the tile's colour, matching what getDrops gives.
		if (tile != null) RGB16StackHelper.setRGB16(stack, tile.getRGB16(null));
		
		return stack;
	}
	
	private static EnumType getEnumType(IBlockState state)
	{
		EnumType style;
		try
		{
			// A state lacking TYPE falls back to WAVE and is reported instead of throwing, so
			// every style check above always gets a value.
			style = state.func_177229_b(TYPE);
		}
		catch (Exception ex)
		{
			style = EnumType.WAVE;
			Terraqueous.errorPropertyNotFound("BlockBarrier.TYPE", "WAVE", state.toString());
		}
		return style;
	}
	
	public static enum EnumType implements IStringSerializable
	{
		WAVE(0),
		SPIKE(1),
		TRANSMUTE(2),
		NECROTIC(3),
		SPEED(4),
		;
		
		/**
		 * Filled by value, so values must be unique and run from 0 to count minus 1; a gap would
		 * leave a null slot and a larger value would overflow the array.
		 */
		private static final EnumType[] array = new EnumType[EnumType.values().length];
		
		static
		{
			for (EnumType styles : EnumType.values())
				array[styles.getValue()] = styles;
		}
		
		private final int value;
		
		private EnumType(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return this.value;
		}
		
		public static EnumType byValue(int i)
		{
			// Clamps before lookup: -3 gives WAVE, 9 gives SPEED.
			return array[MathHelper.func_76125_a(i, 0, array.length - 1)];
		}
		
		@Override
		public String func_176610_l()
		{
			return this.toString();
		}
		
		@Override
		public String toString()
		{
			// The lower-case constant name is also the serialized property value, e.g. "necrotic".
			return this.name().toLowerCase();
		}
	}
}
