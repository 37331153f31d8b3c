/*
 * A fence-style block with four horizontal connections. It has five variants picked by the
 * GardenFence enum, and each variant fixes the fence's dimensions, whether its post can be hidden,
 * whether it joins blocks other than itself, and what it does to living entities that touch it.
 * Placement (func_196258_a) and neighbour changes (func_196271_a) both work out the four
 * connection flags through canConnect and derive POST from them the same way. WAVE carries a
 * TileEntityRGB16 for its tint colour. SPEED carries a TileEntityExtendedRedstone whose power sets
 * the strength and length of the effect it gives, and that power is enabled only when the
 * connections lie on a single axis.
 */
package dallelin.terraqueous.common.block;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.FourWayBlock;
import net.minecraft.block.RedstoneWireBlock;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluids;
import net.minecraft.fluid.IFluidState;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.DyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathType;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.state.BooleanProperty;
import net.minecraft.state.IProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.FluidTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraftforge.common.ToolType;

import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.core.common.tileentity.TileEntityExtendedRedstone;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.misc.BlueFlowerHandler;

/**
 * Implements IColored through recolorBlock and getColorFor, which only act when a TileEntityRGB16
 * or TileEntityExtendedRedstone sits at the position.
 */
public class BlockGardenFence extends FourWayBlock implements IColored
{
	/**
	 * True shows the post. It is set false only for hideable-post variants whose connections form
	 * a straight line, and it is forced true for every other variant.
	 */
	public static final BooleanProperty POST = BooleanProperty.func_177716_a("post");

	/**
	 * Each constant fixes the geometry passed to the FourWayBlock constructor and to
	 * func_196408_a, plus the two flags read by canConnect and by the shape and POST logic. Only
	 * SPEED has a hideable post, and only SPEED refuses to join other blocks.
	 */
	public static enum GardenFence
	{
		// @formatter:off
		WAVE(false, true, 0.5F, 0.5F, 6, 8, 0, 0),
		SPIKE(false, true),
		TRANSMUTE(false, true),
		NECROTIC(false, true),
		/**
		 * Its post height is 0 but its alternate post height is 8, so the alternate shapes used
		 * while POST is true differ from the shapes FourWayBlock builds.
		 */
		SPEED(true, false, 0.5F, 2.5F, 0, 0.1F, 0.5F, 8)
		// @formatter:on
		;

		private final boolean hasHideablePost;
		private final boolean canConnectToOtherBlocks;
		private final float postWidth, extensionWidth, postHeight, extensionHeight, postWidthAlt, postHeightAlt;

		/**
		 * Shorthand for the shared geometry: widths 0.5, heights 8, and zero alternate post width
		 * and height, which only matter for a hideable post.
		 */
		GardenFence(boolean post, boolean others)
		{
			this(post, others, 0.5F, 0.5F, 8, 8, 0, 0);
		}

		/**
		 * pW, eW, pH and eH feed the FourWayBlock constructor, while pWA and pHA only feed
		 * wallShapes.
		 */
		GardenFence(boolean post, boolean others, float pW, float eW, float pH, float eH, float pWA, float pHA)
		{
			this.hasHideablePost = post;
			this.canConnectToOtherBlocks = others;
			this.postWidth = pW;
			this.extensionWidth = eW;
			this.postHeight = pH;
			this.extensionHeight = eH;
			this.postWidthAlt = pWA;
			this.postHeightAlt = pHA;
		}
	}

	private final GardenFence gardenFence;
	/**
	 * A second shape set, indexed like the parent's by func_196406_i(state). func_220053_a returns
	 * it instead of the parent's while a hideable post is shown.
	 */
	private final VoxelShape[] wallShapes;

	public BlockGardenFence(final GardenFence gardenFence, final Material material, final float hardness, final ToolType tool)
	{
		// postHeight fills both the third and the fifth geometry argument.
		super(gardenFence.postWidth, gardenFence.extensionWidth, gardenFence.postHeight, gardenFence.extensionHeight, gardenFence.postHeight,
				Block.Properties.func_200945_a(material).func_200948_a(hardness, 0.5F).harvestTool(tool).harvestLevel(0));
		// Built from the alternate post width and height, with extension width and height
		// unchanged. For variants without a hideable post the alternates are 0, but these shapes
		// are never read for them.
		this.wallShapes = func_196408_a(gardenFence.postWidthAlt, gardenFence.extensionWidth, gardenFence.postHeightAlt, 0F, gardenFence.extensionHeight);
		this.gardenFence = gardenFence;

		// Starts from the container's base state and sets every registered property, so the
		// default is an unconnected block with its post shown.
		BlockState state = this.field_176227_L.func_177621_b();
		state = state.func_206870_a(POST, true);
		state = state.func_206870_a(FourWayBlock.field_196409_a, false);
		state = state.func_206870_a(FourWayBlock.field_196411_b, false);
		state = state.func_206870_a(FourWayBlock.field_196413_c, false);
		state = state.func_206870_a(FourWayBlock.field_196414_y, false);
		state = state.func_206870_a(FourWayBlock.field_204514_u, false);

		this.func_180632_j(state);
	}

	@Override
	protected void func_206840_a(final StateContainer.Builder<Block, BlockState> builder)
	{
		// POST must be listed beside the five inherited flags, because every state this class
		// builds sets it.
		builder.func_206894_a(new IProperty[] { POST, FourWayBlock.field_196409_a, FourWayBlock.field_196411_b, FourWayBlock.field_196414_y,
				FourWayBlock.field_196413_c, FourWayBlock.field_204514_u });
	}

	@Override
	public boolean hasTileEntity(final BlockState state)
	{
		// Must agree with createTileEntity: WAVE and SPEED are the only variants with a tile
		// entity.
		return this.gardenFence == GardenFence.WAVE || this.gardenFence == GardenFence.SPEED;
	}

	@Override
	@Nullable
	public TileEntity createTileEntity(final BlockState state, final IBlockReader world)
	{
		// Returns null for the other three variants, matching hasTileEntity returning false for
		// them.
		return this.gardenFence == GardenFence.WAVE ? new TileEntityRGB16(Values.tileRGB16)
				: this.gardenFence == GardenFence.SPEED ? new TileEntityExtendedRedstone(Values.tileRedstone, 2) : null;
	}

	@Override
	public VoxelShape func_220071_b(final BlockState state, final IBlockReader world, final BlockPos pos, final ISelectionContext context)
	{
		// Returns the same shape for every state, whatever the connections and POST are.
		return VoxelShapes.func_197880_a();
	}

	@Override
	public VoxelShape func_220053_a(final BlockState state, final IBlockReader world, final BlockPos pos, final ISelectionContext context)
	{
		// Alternate shapes are used only by hideable-post variants with POST true; a hidden post
		// and all other variants fall back to FourWayBlock's shapes.
		return this.gardenFence.hasHideablePost && state.func_177229_b(POST) ? this.wallShapes[this.func_196406_i(state)] : super.func_220053_a(state, world, pos, context);
	}

	@Override
	@SuppressWarnings("deprecation")
	public boolean func_196266_a(final BlockState state, final IBlockReader world, final BlockPos pos, final PathType type)
	{
		// LAND and AIR report true only when state.func_224756_o is false here. WATER depends on
		// the fluid at pos matching FluidTags.field_206959_a, and every other type reports false.
		switch ( type )
		{
			case LAND:
			case AIR:
				return !state.func_224756_o(world, pos);
			case WATER:
				return world.func_204610_c(pos).func_206884_a(FluidTags.field_206959_a);
			default:
				return false;
		}
	}

	@Override
	public boolean func_196260_a(final BlockState state, final IWorldReader world, final BlockPos pos)
	{
		// Only SPEED has a placement condition, tested at pos.func_177977_b(). func_220069_a
		// reuses this check to remove the block once the condition fails.
		return this.gardenFence != GardenFence.SPEED || func_220064_c(world, pos.func_177977_b());
	}

	@Override
	public BlockState func_196258_a(final BlockItemUseContext context)
	{
		IWorldReader world = context.func_195991_k();
		BlockPos blockPos = context.func_195995_a();
		// Only whether this fluid is Fluids.field_204546_a is used below.
		IFluidState ifluidstate = context.func_195991_k().func_204610_c(context.func_195995_a());
		BlockPos blockposNW = blockPos.func_177978_c();
		BlockPos blockposNE = blockPos.func_177974_f();
		BlockPos blockposSE = blockPos.func_177968_d();
		BlockPos blockposSW = blockPos.func_177976_e();
		BlockState stateNW = world.func_180495_p(blockposNW);
		BlockState stateNE = world.func_180495_p(blockposNE);
		BlockState stateSE = world.func_180495_p(blockposSE);
		BlockState stateSW = world.func_180495_p(blockposSW);
		// Each neighbour is tested on the side that faces back toward this block; for example, the
		// NW neighbour is tested on its SOUTH side. func_196271_a pairs NORTH with the same flag.
		boolean isConnectedToBlockNW = BlockGardenFence.this.canConnect(stateNW, stateNW.func_224755_d(world, blockposNW, Direction.SOUTH));
		boolean isConnectedToBlockNE = BlockGardenFence.this.canConnect(stateNE, stateNE.func_224755_d(world, blockposNE, Direction.WEST));
		boolean isConnectedToBlockSE = BlockGardenFence.this.canConnect(stateSE, stateSE.func_224755_d(world, blockposSE, Direction.NORTH));
		boolean isConnectedToBlockSW = BlockGardenFence.this.canConnect(stateSW, stateSW.func_224755_d(world, blockposSW, Direction.EAST));

		BlockState state = this.func_176223_P().func_206870_a(FourWayBlock.field_196409_a, isConnectedToBlockNW);
		state = state.func_206870_a(FourWayBlock.field_196411_b, isConnectedToBlockNE);
		state = state.func_206870_a(FourWayBlock.field_196413_c, isConnectedToBlockSE);
		state = state.func_206870_a(FourWayBlock.field_196414_y, isConnectedToBlockSW);
		// Records whether the placement position held Fluids.field_204546_a. While this flag is
		// true, func_196271_a keeps scheduling ticks for that fluid.
		state = state.func_206870_a(FourWayBlock.field_204514_u, ifluidstate.func_206886_c() == Fluids.field_204546_a);
		if ( this.gardenFence.hasHideablePost )
		{
			// Straight means exactly one opposite pair. NW with SE only gives POST false, while
			// NW, SE and NE together keep the post, as do a single connection or none.
			boolean isStraight = (isConnectedToBlockNW && !isConnectedToBlockNE && isConnectedToBlockSE && !isConnectedToBlockSW) || (!isConnectedToBlockNW && isConnectedToBlockNE && !isConnectedToBlockSE && isConnectedToBlockSW);
			state = state.func_206870_a(POST, !isStraight);
		}
		else
		{ state = state.func_206870_a(POST, Boolean.TRUE); }
		return state;
	}

	@Override
	public BlockState func_196271_a(final BlockState state, final Direction facing, final BlockState facingState, final IWorld world, final BlockPos currentPos, final BlockPos facingPos)
	{
		// Runs on every update while field_204514_u is set, before the DOWN branch returns, so the
		// fluid tick is scheduled for all directions.
		if ( state.func_177229_b(FourWayBlock.field_204514_u) )
		{ world.func_205219_F_().func_205360_a(currentPos, Fluids.field_204546_a, Fluids.field_204546_a.func_205569_a(world)); }

		// For DOWN, the flags and POST are left to FourWayBlock; UP and the four horizontal sides
		// are handled below.
		if ( facing == Direction.DOWN )
		{ return super.func_196271_a(state, facing, facingState, world, currentPos, facingPos); }
		else
		{
			Direction reverseFacing = facing.func_176734_d();
			// Only the flag for the side that changed is recomputed through canConnect, and the
			// other three keep their stored values. An UP update recomputes none of them but still
			// re-derives POST.
			boolean isConnectedToBlockNW = facing == Direction.NORTH ? BlockGardenFence.this.canConnect(facingState, facingState.func_224755_d(world, facingPos, reverseFacing)) : state.func_177229_b(FourWayBlock.field_196409_a);
			boolean isConnectedToBlockNE = facing == Direction.EAST ? BlockGardenFence.this.canConnect(facingState, facingState.func_224755_d(world, facingPos, reverseFacing)) : state.func_177229_b(FourWayBlock.field_196411_b);
			boolean isConnectedToBlockSE = facing == Direction.SOUTH ? BlockGardenFence.this.canConnect(facingState, facingState.func_224755_d(world, facingPos, reverseFacing)) : state.func_177229_b(FourWayBlock.field_196413_c);
			boolean isConnectedToBlockSW = facing == Direction.WEST ? BlockGardenFence.this.canConnect(facingState, facingState.func_224755_d(world, facingPos, reverseFacing)) : state.func_177229_b(FourWayBlock.field_196414_y);
			BlockState newState = state.func_206870_a(FourWayBlock.field_196409_a, isConnectedToBlockNW).func_206870_a(FourWayBlock.field_196411_b, isConnectedToBlockNE).func_206870_a(FourWayBlock.field_196413_c, isConnectedToBlockSE).func_206870_a(FourWayBlock.field_196414_y, isConnectedToBlockSW);

			if ( this.gardenFence.hasHideablePost )
			{
				// Uses the same straight-line rule as placement, so POST matches the connections
				// however they were reached.
				boolean isStraight = (isConnectedToBlockNW && !isConnectedToBlockNE && isConnectedToBlockSE && !isConnectedToBlockSW) || (!isConnectedToBlockNW && isConnectedToBlockNE && !isConnectedToBlockSE && isConnectedToBlockSW);
				newState = newState.func_206870_a(POST, !isStraight);
			}
			else
			{ newState = newState.func_206870_a(POST, Boolean.TRUE); }

			return newState;
		}
	}

	private boolean canConnect(final BlockState state, final boolean hasSolidSide)
	{
		Block block = state.func_177230_c();
		// Parses as (variant joins others AND func_220073_a(block) is false AND the facing side is
		// solid) OR the neighbour is this very block object. So SPEED joins only neighbours that
		// are the same block object, and any other BlockGardenFence counts as an ordinary block.
		return this.gardenFence.canConnectToOtherBlocks && !func_220073_a(block) && hasSolidSide || block == this;
	}

	private boolean isSingleAxis(final BlockState state)
	{
		// True when connections lie on exactly one axis. NW only, or NW with SE, gives true; NW
		// with NE gives false; no connections gives false, since both sides of the XOR are false.
		return (state.func_177229_b(FourWayBlock.field_196409_a) || state.func_177229_b(FourWayBlock.field_196413_c)) ^ (state.func_177229_b(FourWayBlock.field_196411_b) || state.func_177229_b(FourWayBlock.field_196414_y));
	}

	@Override
	public boolean canConnectRedstone(final BlockState state, final IBlockReader world, final BlockPos pos, final Direction side)
	{
		// Ignores side and state: a TileEntityExtendedRedstone at pos, which only SPEED creates,
		// makes every side connect.
		return world.func_175625_s(pos) instanceof TileEntityExtendedRedstone;
	}

	@Override
	public void func_220082_b(final BlockState state, final World world, final BlockPos pos, final BlockState oldState, final boolean isMoving)
	{
		super.func_220082_b(state, world, pos, oldState, isMoving);
		// Refreshes the redstone tile for the state just added, after the parent's handling.
		this.notifyRedstonePower(state, world, pos);
	}

	@Override
	public void func_180633_a(final World world, final BlockPos pos, final BlockState state, final LivingEntity placer, final ItemStack stack)
	{
		TileEntity tile = world.func_175625_s(pos);

		// Copies the item's RGB16 colour into the tile. The placer is passed on only when it is a
		// PlayerEntity, otherwise null.
		if ( tile instanceof TileEntityRGB16 && stack.func_77973_b() instanceof ItemBlockRGB )
		{ ((TileEntityRGB16) tile).setRGB16(((ItemBlockRGB) stack.func_77973_b()).getRGB16(stack), placer instanceof PlayerEntity ? (PlayerEntity) placer : null); }
	}

	@Override
	public void func_220069_a(final BlockState state, final World world, final BlockPos pos, final Block block, final BlockPos fromPos, final boolean isMoving)
	{
		// When func_196260_a fails, which only SPEED can do, world.func_175655_b(pos, true) runs
		// and nothing else. Otherwise power is refreshed before the parent handles the update.
		if ( !this.func_196260_a(state, world, pos) )
		{ world.func_175655_b(pos, true); }
		else
		{
			this.notifyRedstonePower(state, world, pos);
			super.func_220069_a(state, world, pos, block, fromPos, isMoving);
		}
	}

	private void notifyRedstonePower(final BlockState state, final IWorldReader world, final BlockPos pos)
	{
		// Does nothing when world.func_201670_d() is true.
		if ( !world.func_201670_d() )
		{
			if ( this.canConnectRedstone(state, world, pos, Direction.DOWN) )
			{
				TileEntity tile = world.func_175625_s(pos);

				// setEnabled comes before updatePower, so the recomputed power reflects whether
				// the fence runs along a single axis. A corner or a lone post is disabled.
				if ( tile instanceof TileEntityExtendedRedstone )
				{
					((TileEntityExtendedRedstone) tile).setEnabled(this.isSingleAxis(state));
					((TileEntityExtendedRedstone) tile).updatePower();
				}
			}
		}
	}

	@Override
	public int func_176211_b(final BlockState state, final IBlockReader world, final BlockPos pos, final Direction side)
	{
		// Always 0; only func_180656_a reports the tile's power.
		return 0;
	}

	@Override
	public int func_180656_a(final BlockState state, final IBlockReader world, final BlockPos pos, final Direction side)
	{
		if ( this.canConnectRedstone(state, world, pos, side) )
		{
			TileEntity tile = world.func_175625_s(pos);
			// Returns the tile's stored power, or 0 when the tile is missing or of another type.
			return tile instanceof TileEntityExtendedRedstone ? ((TileEntityExtendedRedstone) tile).getRSPower() : 0;
		}
		else
		{ return 0; }
	}

	@Override
	@SuppressWarnings("deprecation")
	public void func_196262_a(final BlockState state, final World world, final BlockPos pos, final Entity entity)
	{
		if ( entity instanceof LivingEntity )
		{
			LivingEntity entityLiving = (LivingEntity) entity;
			// Uses the shape for the entity's own selection context. A shape for which
			// func_197766_b() holds ends the method, and otherwise only overlap between the
			// entity's box and the shape's func_197752_a() box moved to pos triggers the effects.
			VoxelShape shape = state.func_215700_a(world, pos, ISelectionContext.func_216374_a(entity));
			if ( shape.func_197766_b() ) return;
			if ( entity.func_174813_aQ().func_72326_a(shape.func_197752_a().func_186670_a(pos)) )
			{
				// Players skip mobTransmute in NECROTIC and TRANSMUTE but still get the effect.
				boolean isPlayer = entity instanceof PlayerEntity;

				switch ( this.gardenFence )
				{
					case WAVE:
						// Adds field_76421_d with no explicit duration.
						entityLiving.func_195064_c(new EffectInstance(Effects.field_76421_d));
						break;
					case SPEED:
						TileEntity tile = world.func_175625_s(pos);

						// Nothing happens off a single axis or without the redstone tile, which is
						// the same condition that disables the tile in notifyRedstonePower.
						if ( this.isSingleAxis(state) && tile instanceof TileEntityExtendedRedstone )
						{
							final int power = ((TileEntityExtendedRedstone) tile).getRSPower();
							// field_76421_d is removed first, so a SPEED fence clears what the
							// other variants add.
							entityLiving.func_195063_d(Effects.field_76421_d);
							// Applies field_206827_D when field_204514_u is set, else
							// field_76424_c, with duration (power % 5 + 1) * 20 and amplifier
							// power / 5. Power 7 gives 3 * 20 = 60 with amplifier 1; power 15
							// gives 20 with amplifier 3; power 0 gives 20 with amplifier 0.
							entityLiving.func_195064_c(new EffectInstance(state.func_177229_b(FourWayBlock.field_204514_u) ? Effects.field_206827_D : Effects.field_76424_c, (power % 5 + 1) * 20, power / 5));
						}
						break;
					case NECROTIC:
						// NECROTIC passes true to mobTransmute and TRANSMUTE passes false;
						// otherwise the two cases match.
						if ( !isPlayer )
						{ BlueFlowerHandler.INSTANCE.mobTransmute(entity, true); }

						entityLiving.func_195064_c(new EffectInstance(Effects.field_76421_d));
						break;
					case TRANSMUTE:
						if ( !isPlayer )
						{ BlueFlowerHandler.INSTANCE.mobTransmute(entity, false); }

						entityLiving.func_195064_c(new EffectInstance(Effects.field_76421_d));
						break;
					case SPIKE:
						// Deals 1 damage from DamageSource.field_76367_g, removes field_76424_c,
						// then applies field_76421_d for a duration of 20.
						entity.func_70097_a(DamageSource.field_76367_g, 1);
						entityLiving.func_195063_d(Effects.field_76424_c);
						entityLiving.func_195064_c(new EffectInstance(Effects.field_76421_d, 20));
						break;
					default:
						break;
				}
			}
		}
	}

	@Override
	public boolean recolorBlock(final BlockState state, final IWorld world, final BlockPos pos, final Direction facing, final DyeColor color)
	{
		final TileEntity tile = world.func_175625_s(pos);

		if ( tile instanceof TileEntityRGB16 )
		{
			// The colour is read before writing so the result can report a change. The new index
			// is written even when the colour is unchanged.
			final DyeColor cur = ((TileEntityRGB16) tile).getRGB16(null).getDyeColor();
			((TileEntityRGB16) tile).setRGB16(RGB16Helper.getIndexFor(color), null);
			return cur != color;
		}

		// Only WAVE has a TileEntityRGB16 here, so the other variants always return false.
		return false;
	}

	@Override
	public int getColorFor(final Data data, final int tintIndex)
	{
		// Only tint index 1 is coloured, and only when both world and pos are present; everything
		// else gets 0xFFFFFF.
		if ( tintIndex == 1 && data.world != null && data.pos != null )
		{
			final TileEntity tile = data.world.func_175625_s(data.pos);

			if ( tile instanceof TileEntityRGB16 ) return ((TileEntityRGB16) tile).getRGB16(null).getColor();
			// SPEED tints by its redstone power through RedstoneWireBlock.func_176337_b.
			if ( tile instanceof TileEntityExtendedRedstone ) return RedstoneWireBlock.func_176337_b(((TileEntityExtendedRedstone) tile).getRSPower());
		}

		return 0xFFFFFF;
	}
}
