/*
 * Defines a planter block whose soil type is stored in the SOIL state property, while the item
 * used as soil is kept in a TileEntityPlanter at the same position. Players change the soil in
 * useItemOn: a block item or shovel adds soil, an empty hand removes it, and a hoe tills dirt.
 * Buckets fill or drain the planter through the SimpleWaterloggedBlock hooks. Farmland is never
 * kept on this block; it is swapped for the PLANTER_FARM block, carrying the connection state and
 * block entity data across. Shape, connections, drops and plant ticking are handed to IPlanter
 * static helpers.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MyceliumBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.Helpers;
import dallelin.core.common.TagHelper;
import dallelin.core.common.ToolHelper;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.common.tileentity.TileEntityPlanter;

public class BlockPlanter extends Block implements IPlanter, SimpleWaterloggedBlock
{
	public static final MapCodec<BlockPlanter> CODEC = simpleCodec(p -> new BlockPlanter());
	@Override
	public MapCodec<BlockPlanter> codec() { return CODEC; }

	/**
	 * The SoilType constructors fill this set with the fluids they wrap. It must be declared
	 * before SOIL, because creating SOIL loads SoilType, whose constructors add to this set while
	 * this class is still initialising.
	 */
	private static final Set<Fluid> FLUIDS = new HashSet<>();
	public static final EnumProperty<SoilType> SOIL = EnumProperty.<SoilType>create("soil", SoilType.class);
	
	public BlockPlanter()
	{
		// Lava soil makes the planter give off full light level 15; every other soil gives 0.
		super(IPlanter.setProperties(Properties.of()).lightLevel(state -> state.getValue(SOIL) == SoilType.LAVA ? 15 : 0));
		// New planters start with no soil, and IPlanter adds the shared defaults on top.
		this.registerDefaultState( IPlanter.setCommonDefaults(this.defaultBlockState().setValue(SOIL, SoilType.NONE)) );
	}
	
	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder)
	{
		pBuilder.add(SOIL);
		IPlanter.updateBlockStateDefinition(pBuilder);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState)
	{
		return new TileEntityPlanter(pPos, pState);
	}

	//Block Voxel Shape
	@Override
	public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext)
	{
		// The flag is true for an empty planter or one holding water or lava, so those share one
		// shape and solid soils get another.
		return IPlanter.getConnectedShape(pState, pState.getValue(SOIL) == SoilType.NONE || pState.getValue(SOIL).isFluid());
	}

	//Connections
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		return IPlanter.getConnections(this.defaultBlockState(), context.getLevel(), context.getClickedPos());
	}
	
	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		IPlanter.onNeighborChanged(state, world, pos);
	}
	
	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		IPlanter.onPlace(world, pos, placer, stack);
	}
	
	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		return IPlanter.getConnections(state, world, currentPos);
	}
	
	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		IPlanter.tickPlant(world, pos, random);
		
		// Farmland soil can't stay on this block, so a random tick turns it into the farm planter.
		// The old block entity is fetched before setBlock, and copyTo then passes its data to
		// whatever entity sits at pos after the swap.
		if (!world.isClientSide() && state.getValue(SOIL) == SoilType.FARMLAND)
		{
			TileEntityPlanter tile1 = IPlanter.getTile(world, pos);
			world.setBlock(pos, IPlanter.copyConnections(state, Roster.Blocks.PLANTER_FARM.get().defaultBlockState()), Block.UPDATE_ALL);
			if (tile1 != null) tile1.copyTo(world.getBlockEntity(pos));
		}
	}
	
	//Interaction
	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		// Off-hand uses are not handled here and fall through to default handling.
		if (hand != InteractionHand.MAIN_HAND) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
		
		TileEntityPlanter tile = IPlanter.getTile(world, pos);
		if (tile == null || player == null) return ItemInteractionResult.FAIL;
		final ItemStack heldStack = player.getItemInHand(hand);
		final SoilType soilType = state.getValue(SOIL);

		if (heldStack.isEmpty()) //Remove soil with an empty hand
		{
			// An empty hand removes only solid soil. An empty planter or a fluid falls through to
			// the pass result at the end, so fluids must be taken with a bucket.
			if (soilType != SoilType.NONE && !soilType.isFluid())
			{
				if (!world.isClientSide())
				{
					// Creative players get nothing back, but the stored source is still cleared.
					if (!player.getAbilities().instabuild) Helpers.giveItem(player, tile.getSoilSource(false));
					tile.setSoilSource(ItemStack.EMPTY);
					world.setBlock(pos, state.setValue(SOIL, SoilType.NONE), Block.UPDATE_ALL);
					soilType.playSound(world, pos, player, false);
				}

				return ItemInteractionResult.SUCCESS;
			}
		}
		else if (soilType == SoilType.DIRT && ToolHelper.isHoe(heldStack)) //Hoeing
		{
			if (!world.isClientSide())
			{
				world.setBlock(pos, IPlanter.copyConnections(state, Roster.Blocks.PLANTER_FARM.get().defaultBlockState()), Block.UPDATE_ALL);
				tile.copyTo(world.getBlockEntity(pos));
				soilType.playSound(world, pos, player, false);
			}

			return ItemInteractionResult.SUCCESS;
		}
		else //All other actions require a BlockItem or a shovel
		{
			// Any shovel sets TOOLS soil, and it is stored and consumed in survival just like a
			// soil block.
			final boolean isSpade = ToolHelper.isShovel(heldStack);

			if (heldStack.getItem() instanceof BlockItem || isSpade)
			{
				SoilType newSoilType = SoilType.NONE;

				if (isSpade)
					newSoilType = SoilType.TOOLS;
				else
				{
					final Block block = ((BlockItem)heldStack.getItem()).getBlock();

					// The checks run in this order and the first match wins, so a block matching
					// more than one check gets the earlier type.
					if (block instanceof MyceliumBlock)
						newSoilType = SoilType.MYCELIUM;
					else if (TagHelper.BLOCKS.isInTag(block, BlockTags.NYLIUM))
						newSoilType = SoilType.NYLIUM;
					else if (TagHelper.BLOCKS.isInTag(block, BlockTags.DIRT))
						newSoilType = SoilType.DIRT;
					else if (TagHelper.BLOCKS.isInTag(block, Tags.Blocks.FARMLAND))
						newSoilType = SoilType.FARMLAND;
					else if (TagHelper.BLOCKS.isInTag(block, Tags.Blocks.SAND))
						newSoilType = SoilType.SAND;
					else if (TagHelper.BLOCKS.isInTag(block, Tags.Blocks.GRAVEL))
						newSoilType = SoilType.GRAVEL;
					else if (TagHelper.BLOCKS.isInTag(block, Tags.Blocks.SOULSAND))
						newSoilType = SoilType.SOULSAND;
					else if (TagHelper.BLOCKS.isInTag(block, Tags.Blocks.ENDSTONE))
						newSoilType = SoilType.ENDSTONE;
				}

				// A block item that matches no check leaves NONE and reaches the pass result, so
				// the item is placed normally instead.
				if (newSoilType != SoilType.NONE)
				{
					if (!world.isClientSide())
					{
						// split(1) on a copy stores exactly one item: holding 64 dirt stores 1
						// and, in survival, leaves 63 in hand. Creative leaves the held stack
						// untouched. Survival first returns any previous source, so swapping soil
						// loses nothing.
						if (player.getAbilities().instabuild)
							tile.setSoilSource(heldStack.copy().split(1));
						else
						{
							ItemStack itemStack = tile.getSoilSource(false);
							if (!itemStack.isEmpty()) Helpers.giveItem(player, itemStack);
							tile.setSoilSource(heldStack.copy().split(1));
							heldStack.shrink(1);
						}

						// The source was already stored on the old tile, so copyTo carries it to
						// the farm planter.
						if (newSoilType == SoilType.FARMLAND)
						{
							world.setBlock(pos, IPlanter.copyConnections(state, Roster.Blocks.PLANTER_FARM.get().defaultBlockState()), Block.UPDATE_ALL);
							tile.copyTo(world.getBlockEntity(pos));
						}
						else world.setBlock(pos, state.setValue(SOIL, newSoilType), Block.UPDATE_ALL);

						newSoilType.playSound(world, pos, player, true);
					}

					return ItemInteractionResult.SUCCESS;
				}
			}
		}

		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}
	
	//Drops
	@Override
	public List<ItemStack> getDrops(BlockState pState, LootParams.Builder pParams)
	{
		return IPlanter.addTileDrops(super.getDrops(pState, pParams), pParams);
	}
	
	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		ItemStack stack = new ItemStack(this);
		TileEntityPlanter tile = IPlanter.getTile(world, pos);
		// The picked item carries the planter's RGB16 colour; without a block entity it is a plain
		// stack.
		if (tile != null) RGB16StackHelper.writeRGB16(stack, tile.getRGB16(null));
		return stack;
	}

	//Fluid support
	public static Set<Fluid> getSupportedFluids() { return FLUIDS; }

	@Override
	protected FluidState getFluidState(BlockState state)
	{
		// Water and lava soils report a full source, so the planter acts as a fluid block for
		// buckets and fluid checks.
		return switch (state.getValue(SOIL))
		{
			case WATER -> Fluids.WATER.getSource(false);
			case LAVA -> Fluids.LAVA.getSource(false);
			default -> Fluids.EMPTY.defaultFluidState();
		};
	}
	
	@Override
	public boolean canPlaceLiquid(Player player, BlockGetter world, BlockPos pos, BlockState state, Fluid fluid)
	{
		SoilType soilType = state.getValue(SOIL);
		// Two cases pass: draining a fluid soil (the empty fluid) or filling an empty planter with
		// a fluid in FLUIDS. For example, water into a NONE planter passes, while water into dirt
		// or into a lava planter is refused.
		return soilType.isFluid() && fluid == Fluids.EMPTY ||
			   soilType == SoilType.NONE && FLUIDS.contains(fluid);
	}

	@Override
	public boolean placeLiquid(LevelAccessor world, BlockPos pos, BlockState state, FluidState fluidState)
	{
		// The player is null here because placeLiquid is not given one, and canPlaceLiquid ignores
		// it.
		if (canPlaceLiquid(null, world, pos, state, fluidState.getType()))
		{
			if (!world.isClientSide())
			{
				// An empty fluid state means draining. With place set, water plays the bucket-fill
				// sound.
				if (fluidState.isEmpty())
				{
					state.getValue(SOIL).playSound(world, pos, null, true);
					world.setBlock(pos, state.setValue(SOIL, SoilType.NONE), Block.UPDATE_ALL);
				}
				else
				{
					SoilType newSoilType = fluidState.getType() == Fluids.LAVA ? SoilType.LAVA : SoilType.WATER;
					world.setBlock(pos, state.setValue(SOIL, newSoilType), Block.UPDATE_ALL);
					newSoilType.playSound(world, pos, null, false);
				}
			}
		}
		else return false;
		
		return true;
	}

	@Override
	public ItemStack pickupBlock(Player player, LevelAccessor world, BlockPos pos, BlockState state)
	{
		SoilType soilType = state.getValue(SOIL);
		
		if (soilType.isFluid())
		{
			// With infinite water on, a planter beside at least two other water planters keeps its
			// water while still filling the bucket. For example, water to the east and west gives
			// otherSources 2, so the state is left unchanged.
			if (soilType == SoilType.WATER && Configs.TWEAKS.planterInfiniteWater.get())
			{
				int otherSources = 0;
				for (Direction direction : Direction.Plane.HORIZONTAL)
				{
					BlockState oState = world.getBlockState(pos.relative(direction));
					// The instanceof check runs before getValue, which needs the neighbour to have
					// SOIL. Only the four horizontal sides are counted.
					if ((oState.getBlock() instanceof BlockPlanter) && oState.getValue(SOIL) == SoilType.WATER) otherSources++;
				}
				
				if (otherSources < 2) world.setBlock(pos, state.setValue(SOIL, SoilType.NONE), Block.UPDATE_ALL); //Water stays if at least two neighbouring planters hold water
			}
			else world.setBlock(pos, state.setValue(SOIL, SoilType.NONE), Block.UPDATE_ALL);
			
			soilType.playSound(world, pos, player, true);
			// The bucket item matches the fluid. Solid soils change nothing and return an empty
			// stack.
			return soilType.getItem();
		}

		return ItemStack.EMPTY;
	}

	/**
	 * There is no separate pickup sound, because pickupBlock plays its own.
	 */
	@Override
	public Optional<SoundEvent> getPickupSound() { return Optional.empty(); }

	//Sub state
	@Override
	public Block getSoilBlock(BlockState state)
	{
		return state.getValue(SOIL).getSoilState().getBlock();
	}

	/**
	 * Each soil type pairs its serialized state name with the block it stands for. Empty and tool
	 * soils map to air.
	 */
	public enum SoilType implements StringRepresentable
	{
		NONE("none", Blocks.AIR),
		TOOLS("tools", Blocks.AIR),
		DIRT("dirt", Blocks.DIRT), 
		FARMLAND("farmland", Blocks.FARMLAND),
		MYCELIUM("mycelium", Blocks.MYCELIUM),
		SAND("sand", Blocks.SAND),
		GRAVEL("gravel", Blocks.GRAVEL),
		SOULSAND("soulsand", Blocks.SOUL_SAND),
		NYLIUM("nylium", Blocks.WARPED_NYLIUM),
		ENDSTONE("endstone", Blocks.END_STONE),
		WATER("water", Fluids.WATER),
		LAVA("lava", Fluids.LAVA);
		
		private final String name; private final Block block;
		private SoilType(String name, Object soil)
		{
			this.name = name;
			
			// A fluid is stored as the block of its default state and added to FLUIDS, the set
			// canPlaceLiquid checks.
			if (soil instanceof Block block) this.block = block;
			else if (soil instanceof Fluid fluid) { this.block = fluid.defaultFluidState().createLegacyBlock().getBlock(); FLUIDS.add(fluid); }
			else this.block = Blocks.AIR;
		}

		@Override
		public String getSerializedName() { return this.name; }
		public String toString() { return this.name; }

		public boolean isFluid()
		{
			return this == WATER || this == LAVA;
		}

		public void playSound(LevelAccessor world, BlockPos pos, Player player, boolean place)
		{
			if (this == SoilType.NONE) return;

			// For fluids, place true plays the bucket-fill sound used when draining, and false the
			// emptying sound. Other soils use their block's place or break sound. Pitch varies
			// between 0.9 and 1.0.
			final SoundEvent soundEvent = switch (this)
			{
				case TOOLS -> SoundEvents.ARMOR_EQUIP_CHAIN.value();
				case WATER -> place ? SoundEvents.BUCKET_FILL : SoundEvents.BUCKET_EMPTY;
				case LAVA -> place ? SoundEvents.BUCKET_FILL_LAVA : SoundEvents.BUCKET_EMPTY_LAVA;
				default -> block == null ? null : place ? block.defaultBlockState().getSoundType().getPlaceSound() : block.defaultBlockState().getSoundType().getBreakSound();
			};

			if (soundEvent != null)
				world.playSound(player, pos, soundEvent, SoundSource.BLOCKS, 1F, Helpers.random.nextFloat() * 0.1F + 0.9F);
		}

		public ItemStack getItem()
		{
			return switch (this)
			{
				case NONE -> ItemStack.EMPTY;
				// Tool soil always returns a stone shovel, whichever shovel was used.
				case TOOLS -> new ItemStack(Items.STONE_SHOVEL);
				case WATER -> new ItemStack(Items.WATER_BUCKET);
				case LAVA -> new ItemStack(Items.LAVA_BUCKET);
				default -> block == null ? ItemStack.EMPTY : new ItemStack(block);
			};
		}

		public BlockState getSoilState()
		{
			return block != null ? block.defaultBlockState() : Blocks.AIR.defaultBlockState();
		}

		/**
		 * True when the stack's block is the block of any soil type, which includes air and the
		 * fluids' block forms.
		 */
		public static boolean isBaseItem(ItemStack stack)
		{
			if (!stack.isEmpty() && stack.getItem() instanceof BlockItem blockItem)
			{
				final Block block =blockItem.getBlock();
				for (SoilType soilType : SoilType.values()) if (soilType.block == block) return true;
			}

			return false;
		}
	}
}
