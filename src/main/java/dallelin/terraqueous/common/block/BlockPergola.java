/*
 * Runs a wooden support block that can carry a covering of vanilla vine, kelp or one of three vine
 * plants, each of which may bear fruit. The covering and waterlogging are block state, and a
 * TileEntityRGB16 holds the block's color. Right-clicks harvest fruit, shear off the covering or
 * apply one from the held item. Random ticks feed isValidBonemealTarget and then performBonemeal,
 * so natural growth and bonemeal share one path: a vine grows fruit, or the covering spreads to a
 * neighboring bare pergola whose waterlogging matches, found by getSpread and applied by doSpread.
 * EnumCover maps each covering to its plant type, fruit item and vine block.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Strings;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.ToolHelper;
import dallelin.core.common.block.IExtendedAwarenessBlock;
import dallelin.core.common.rgb16.IRGB16_Block;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.client.misc.FoliageColor;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.item.ItemBlockVine;
import dallelin.terraqueous.common.misc.PlantFunctions;

/**
 * Abstract because subclasses supply the codec; BlockPergolaGate subclasses get special rules for
 * fruiting and spreading below.
 */
public abstract class BlockPergola extends Block implements EntityBlock, BonemealableBlock, IColored, IRGB16_Block, IExtendedAwarenessBlock, SimpleWaterloggedBlock
{
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	/**
	 * Nine values: NONE, vanilla vine, kelp, and three plant vines, each with and without fruit.
	 */
	public static final EnumProperty<EnumCover> COVERING = EnumProperty.create("covering", EnumCover.class);

	/**
	 * A centered 4x4 post, full height, in sixteenths of a block.
	 */
	protected static final VoxelShape SUPPORT_SHAPE = Block.box(6, 0, 6, 10, 16, 10);

	@Override
	protected abstract MapCodec<? extends BlockPergola> codec();

	public BlockPergola()
	{
		// randomTicks is required for coverings to grow and spread on their own; the isValidSpawn
		// lambda keeps mobs from spawning on the block.
		super(Properties.of().mapColor(MapColor.CLAY).noOcclusion().pushReaction(PushReaction.IGNORE).strength(2F,10F).randomTicks().sound(SoundType.WOOD).isValidSpawn((blockState, world, pos, entityType) -> { return false; }));
		this.registerDefaultState(this.defaultBlockState().setValue(COVERING, EnumCover.NONE).setValue(WATERLOGGED, false));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block,BlockState> builder)
	{
		builder.add(COVERING, WATERLOGGED);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		// Each new tile starts white until setPlacedBy copies the color from the placed item.
		return new TileEntityRGB16(Roster.Tiles.RGB16.get(), pos, state, DyeColor.WHITE);
	}

	private TileEntityRGB16 getTile(BlockGetter world, BlockPos pos)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		// Gives null when there is no tile or it is another type, so every caller checks for null.
		return tile instanceof TileEntityRGB16 ? (TileEntityRGB16) tile : null;
	}

	@Override
	public FluidState getFluidState(BlockState state)
	{
		return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// Only a water source counts, because flowing water reports a different fluid type.
		return this.defaultBlockState().setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		// Schedules a water tick so the contained water reacts to neighbor changes as normal water
		// does.
		if (state.getValue(WATERLOGGED)) world.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(world));

		return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override
	public void playerDestroy(Level world, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity entity, ItemStack tool)
	{
		EnumCover covering = state.getValue(COVERING);

		// While covered, breaking removes only the covering: fruit goes to the player, shears also
		// drop the vine, and the bare block is written back in place.
		if (covering != EnumCover.NONE)
		{
			covering.dropFruit(player, world, pos); // Setting fall back to "player" transfers items to the player's inventory

			if (ToolHelper.isShears(tool))
			{
				Block vine = covering.getVine();
				if (vine != null) Helpers.dropItem(world, pos, new ItemStack(vine));
			}

			Helpers.setBlock(world, pos, state.setValue(COVERING, EnumCover.NONE), true);

			// The color is copied from the block entity that was passed in onto the tile now at
			// the position, so stripping a covering keeps the block's color.
			TileEntityRGB16 tile = getTile(world, pos);
			if (tile != null && entity instanceof TileEntityRGB16 oldTile)
			{
				tile.setRGB16(oldTile.getRGB16(null), null);
				Helpers.syncTile(tile);
			}
		}
		else super.playerDestroy(world, player, pos, state, entity, tool);
	}

	@Override
	public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		EnumCover cover = state.getValue(COVERING);

		// Fruit is checked first, so a click with shears on a fruiting vine harvests the fruit and
		// leaves the vine.
		if (cover.hasFruit()) // Harvest Fruit
		{
			cover.dropFruit(player, world, pos); // Setting fall back to "player" transfers items to the player's inventory
			Helpers.setBlock(world, pos, state.setValue(COVERING, cover.getWithoutFruit()), true);
			return ItemInteractionResult.SUCCESS;
		}

		if (cover != EnumCover.NONE && ToolHelper.isShears(stack)) // Remove Vines
		{
			// Only the server drops the vine and changes state; the sound is played on both sides
			// with the player as source.
			if (!world.isClientSide())
			{
				Block block = world.getBlockState(pos).getValue(COVERING).getVine();

				if (block != null) Helpers.dropItem(world, pos, new ItemStack(block));

				world.setBlockAndUpdate(pos, state.setValue(COVERING, EnumCover.NONE));
			}

			// Pitch varies randomly between 0.9 and 1.0.
			world.playSound(player, pos, SoundEvents.SNOW_GOLEM_SHEAR, SoundSource.BLOCKS, 1F, (world.random.nextFloat() * 0.1F) + 0.9F);
			return ItemInteractionResult.SUCCESS;
		}

		// Creative players may replace an existing covering; everyone else can only cover a bare
		// pergola.
		if (cover == EnumCover.NONE || player.getAbilities().instabuild) // Add Vines or Kelp
		{
			ItemStack heldItem = player.getItemInHand(hand);

			if (!heldItem.isEmpty())
			{
				EnumCover covering = EnumCover.NONE;

				// A waterlogged pergola accepts only kelp; a dry one accepts a plant-vine item,
				// whose fruit flag picks the fruiting variant, or a vanilla vine.
				if (state.getValue(WATERLOGGED))
				{
					if (heldItem.getItem() instanceof BlockItem blockItem && blockItem.getBlock() == Blocks.KELP) covering = EnumCover.KELP;
				}
				else
					if (heldItem.getItem() instanceof ItemBlockVine blockVine)
					{
						boolean withFruit = ItemBlockVine.hasFruit(heldItem);
						switch (blockVine.getPlantType())
						{
							case GRAPEVINE -> covering = withFruit ? EnumCover.GRAPEVINE_FRUIT : EnumCover.GRAPEVINE;
							case LIFEVINE -> covering = withFruit ? EnumCover.LIFEVINE_FRUIT : EnumCover.LIFEVINE;
							case DEATHVINE -> covering = withFruit ? EnumCover.DEATHVINE_FRUIT : EnumCover.DEATHVINE;
						}
					}
					else
						if (heldItem.getItem() instanceof BlockItem blockItem && blockItem.getBlock() == Blocks.VINE) covering = EnumCover.VINE;

				// Applying the covering already present does nothing and falls through to the
				// default interaction.
				if (covering != EnumCover.NONE && covering != cover)
				{
					world.playSound(null, pos, SoundEvents.GRASS_PLACE, SoundSource.BLOCKS, 1F, 1F);
					Helpers.setBlock(world, pos, state.setValue(COVERING, covering), true);

					if (!player.getAbilities().instabuild) heldItem.shrink(1);

					return ItemInteractionResult.SUCCESS;
				}
			}
		}

		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	@Override
	public boolean isPathfindable(BlockState state, PathComputationType type)
	{
		return false;
	}

	@Override
	public float getDestroyProgress(BlockState state, Player player, BlockGetter world, BlockPos pos)
	{
		// A covered pergola breaks at a fixed 0.2 progress per tick, five ticks with any tool,
		// because breaking then only strips the covering.
		return state.getValue(COVERING) != EnumCover.NONE ? 0.2F : super.getDestroyProgress(state, player, world, pos);
	}

	/**
	 * Makes vines attempt to spread both with and without bonemeal. Sometimes a vine will drop a bit of fruit.
	 */
	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		// A random tick skips the isBonemealSuccess roll, so a valid target always reaches
		// performBonemeal.
		if (!this.isValidBonemealTarget(world, pos, state)) return;

		this.performBonemeal(world, random, pos, state);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader world, BlockPos pos, BlockState state)
	{
		boolean waterlogged = state.getValue(WATERLOGGED);
		EnumCover cover = state.getValue(COVERING);

		// A bare pergola can grow only underwater, where performBonemeal may start kelp on it.
		if (cover == EnumCover.NONE) return waterlogged;

		// A covering that does not fit the water state, such as kelp on a dry block or a vine
		// underwater, never grows; on the server a fruiting one drops its fruit into the world and
		// is cleared.
		if (waterlogged && cover != EnumCover.KELP || !waterlogged && cover == EnumCover.KELP)
		{
			if (!world.isClientSide() && world instanceof Level accessor && cover.hasFruit())
			{
				cover.dropFruit(null, accessor, pos);
				Helpers.setBlock(accessor, pos, state.setValue(COVERING, EnumCover.NONE), true);
			}

			return false;
		}

		// Fruiting vines and gates stay valid while at least one of the six neighbors is not a
		// covered pergola; any other block, air included, counts as not overgrown.
		if (cover.hasFruit() || this instanceof BlockPergolaGate)
		{
			for (Direction facing : Direction.values())
			{
				if (!isBlockOvergrown(world, pos.relative(facing))) return true;
			}

			return false;
		}

		return true;
	}

	private boolean isBlockOvergrown(LevelReader world, BlockPos pos)
	{
		BlockState state = world.getBlockState(pos);
		return state.getBlock() instanceof BlockPergola && state.getValue(COVERING) != EnumCover.NONE;
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		// Bonemeal takes effect 45% of the time.
		return random.nextFloat() < 0.45F;
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource random, BlockPos pos, BlockState state)
	{
		EnumCover cover = state.getValue(COVERING);

		if (state.getValue(WATERLOGGED)) // Underwater Spread
		{	// Do this infrequently
			// Underwater, only one call in four does anything: a bare block gains kelp, and kelp
			// either grows a kelp block into water above it (half the time) or spreads sideways.
			if (world.random.nextInt(4) == 0)
			{
				if (cover == EnumCover.NONE) Helpers.setBlock(world, pos, state.setValue(COVERING, EnumCover.KELP), true);
				else
					if (cover == EnumCover.KELP)
					{
						if (world.random.nextBoolean() && world.getBlockState(pos.above()).is(Blocks.WATER))
							Helpers.setBlock(world, pos.above(), Blocks.KELP.defaultBlockState(), true);
						else
							doSpread(world, getSpread(world, pos), EnumCover.KELP);
					}
			}
		}
		else // Overworld Spread & Reproduce
		{
			if (cover != EnumCover.NONE)
			{
				PlantAPI.PlantType plantType = cover.getPlantType();

				// Gates never fruit, and vanilla vine and kelp have no plant type, so they skip
				// fruiting.
				if (!cover.hasFruit() && !(state.getBlock() instanceof BlockPergolaGate) && plantType != null)
				{
					EnumCover newCover = cover.getWithFruit();

					if (newCover != cover)
						if (random.nextBoolean() && PlantFunctions.canGrowFruit(world, pos, plantType))
						{
							Helpers.setBlock(world, pos, state.setValue(COVERING, newCover), true);
							return; // Result this cycle is FRUIT. End the cycle now.
						}
				}

				// Vanilla vine spreads on a flat one-in-four roll; plant vines ask PlantFunctions.
				boolean canSpread = plantType != null ? PlantFunctions.canSpread(world, pos, plantType) : world.random.nextInt(4) == 0;

				// Spread coverings never carry fruit.
				if (canSpread) doSpread(world, getSpread(world, pos), cover.getWithoutFruit());
			}
		}
	}

	/**
	 * Visits the six neighbors in random order by drawing without replacement: the index bound
	 * shrinks 6, 5, 4, 3, 2, 1, so every direction is tried once. Returns the first bare pergola
	 * whose waterlogging matches this one, or null if none is found.
	 */
	private BlockPos getSpread(Level world, BlockPos pos)
	{
		List<Direction> list = new ArrayList<>();

		list.add(Direction.UP);
		list.add(Direction.DOWN);
		list.add(Direction.NORTH);
		list.add(Direction.EAST);
		list.add(Direction.SOUTH);
		list.add(Direction.WEST);

		int max = list.size();

		for (byte b = 0; b < max; ++b)
		{
			int index = Helpers.random.nextInt(max - b);
			Direction facing = list.get(index);
			list.remove(index);

			BlockPos sPos = pos.relative(facing);
			BlockState state = world.getBlockState(sPos);

			if (state.getBlock() instanceof BlockPergola && !isBlockOvergrown(world, sPos) && state.getValue(WATERLOGGED) == world.getBlockState(pos).getValue(WATERLOGGED)) return sPos;
		}

		return null;
	}

	private void doSpread(Level world, @Nullable BlockPos pos, @Nullable EnumCover cover)
	{
		// getSpread may return null, which ends the spread quietly.
		if (pos == null || cover == null) return;

		BlockState state = world.getBlockState(pos);
		// Any pergola accepts the covering except a gate, which takes only a fruitless covering
		// and only when its shouldOvergrow agrees.
		if (state.getBlock() instanceof BlockPergola && (!(state.getBlock() instanceof BlockPergolaGate) || !cover.hasFruit() && ((BlockPergolaGate) state.getBlock()).shouldOvergrow(state, world, pos)))
			Helpers.setBlock(world, pos, state.setValue(COVERING, cover), true);
	}

	@Override
	public void setPlacedBy(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		TileEntityRGB16 tile = getTile(world, pos);
		// The placed item's color is copied to the tile; a non-player placer passes null.
		if (tile != null && stack.getItem() instanceof ItemBlockRGB itemrgb)
			tile.setRGB16(itemrgb.getRGB16(stack), placer instanceof Player ? (Player) placer : null);
	}

	@Override
	public boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, @Nullable Player player, @Nullable InteractionHand hand, @Nullable Direction side, @Nullable Vec3 hitVec, String dyeName)
	{
		// An empty or null dye name leaves the block unchanged and returns false.
		if (!Strings.isNullOrEmpty(dyeName))
		{
			BlockEntity tile = world.getBlockEntity(pos);

			if (tile instanceof TileEntityRGB16)
			{
				if (!world.isClientSide())
				{
					// Without a player the values are set directly; with one, recolor is given the
					// player.
					if (player == null)
						((TileEntityRGB16) tile).getRGB16(null).setValues(dyeName);
					else
						((TileEntityRGB16) tile).getRGB16(player).recolor(player, dyeName);

					Helpers.syncTile(tile);
				}

				// Both sides swing the arm and report success; only the server changes and syncs
				// the tile.
				if (player != null) player.swing(hand);

				return true;
			}
		}

		return false;
	}

	@Override
	public int getColorFor(Data data, int index)
	{
		if (data.world != null && data.pos != null)
		{
			// Tint index 0 is the tile's color; index 6 is foliage, using the covering plant's
			// biome color or the average foliage color when it has no plant type. Other indices,
			// or missing world, position, tile or state, give -1.
			if (index == 0)
			{
				BlockEntity tile = data.world.getBlockEntity(data.pos);

				if (tile instanceof TileEntityRGB16)
				{
					RGB16 rgb16 = ((TileEntityRGB16) tile).getRGB16(null);
					return rgb16 != null ? rgb16.getColor() : -1;
				}
			}
			else
				if (data.state != null)
				{
					if (index == 6)
					{
						PlantAPI.PlantType plantType = data.state.getValue(COVERING).getPlantType();
						if (plantType != null)
							return FoliageColor.getBiomeColor(data.world, data.pos, FoliageColor.EnumFoliage.getFoliage(plantType));
						else
							return BiomeColors.getAverageFoliageColor(data.world, data.pos);
					}
				}
		}

		return -1;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// The clone stack carries the tile's color, so picking the block yields a matching item.
		ItemStack stack = new ItemStack(this);

		TileEntityRGB16 tile = getTile(world, pos);

		if (tile != null)
		{
			RGB16 rgb16 = tile.getRGB16(null);

			if (rgb16 != null)
				RGB16StackHelper.writeRGB16(stack, rgb16);
		}

		return stack;
	}

	/**
	 * Return the vine, if sneaking
	 */
	@Override
	public ItemStack getPickBlock(BlockState state, LevelReader world, BlockPos pos, @Nullable Player player, HitResult target)
	{
		// Sneaking picks the covering's vine block; a bare pergola falls back to the colored block
		// item.
		if (player != null && player.isShiftKeyDown())
		{
			Block block = state.getValue(COVERING).getVine();

			if (block != null) return new ItemStack(block);
		}

		return getCloneItemStack(world, pos, state);
	}

	/**
	 * Each style serializes, and prints, as its lowercase name.
	 */
	public enum EnumStyle implements StringRepresentable
	{
		NONE("none"),
		NORMAL("normal"),
		BOTTOM("bottom"),
		MIDDLE("middle"),
		TOP("top");

		private final String name;
		private EnumStyle(String name) { this.name = name; }

		@Override
		public String getSerializedName() { return this.name; }
		@Override
		public String toString() { return this.name; }
	}

	public enum EnumCover implements StringRepresentable
	{
		/**
		 * Each covering gives its serialized name, its plant type (null for NONE, VINE and KELP)
		 * and whether it bears fruit.
		 */
		NONE("none", null, false),
		VINE("vine", null, false),
		KELP("kelp", null, false),
		GRAPEVINE("grapevine", PlantAPI.PlantType.GRAPEVINE, false),
		GRAPEVINE_FRUIT("grapevine_fruit", PlantAPI.PlantType.GRAPEVINE, true),
		LIFEVINE("lifevine", PlantAPI.PlantType.LIFEVINE, false),
		LIFEVINE_FRUIT("lifevine_fruit", PlantAPI.PlantType.LIFEVINE, true),
		DEATHVINE("deathvine", PlantAPI.PlantType.DEATHVINE, false),
		DEATHVINE_FRUIT("deathvine_fruit", PlantAPI.PlantType.DEATHVINE, true);

		private final String name;
		private final PlantAPI.PlantType plant;
		private final boolean hasFruit;

		private EnumCover(String name, PlantAPI.PlantType plant, boolean hasFruit)
		{
			this.name = name;
			this.plant = plant;
			this.hasFruit = hasFruit;
		}

		@Override
		public String getSerializedName() { return this.name; }
		@Override
		public String toString() { return this.name; }

		public PlantAPI.PlantType getPlantType() { return this.plant; }
		public boolean hasFruit() { return this.hasFruit; }

		public void dropFruit(Player player, Level world, BlockPos pos)
		{
			if (this.hasFruit)
			{
				// Every fruiting constant has a non-null plant type, so the switch never sees
				// null; FLOWER and GRASS map to no item.
				final Item fruit = switch (plant)
				{
					case GRAPEVINE -> Roster.Items.GRAPES.get();
					case LIFEVINE -> Roster.Items.LIFEFRUIT.get();
					case DEATHVINE -> Roster.Items.DEATHFRUIT.get();
					case FLOWER -> null;
					case GRASS -> null;
					case PINEAPPLE -> Roster.Items.PINEAPPLE.get();
					case CACTUS -> Roster.Items.PRICKLYPEAR.get();
				};

				if (fruit != null)
				{
					// With a player the fruit is given to them; with null it drops at the
					// position.
					if (player != null)
						Helpers.giveItem(player, new ItemStack(fruit));
					else
						Helpers.dropItem(world, pos, new ItemStack(fruit));
				}
			}
		}

		/**
		 * Maps a vine to its fruiting variant and is unchanged on one that already fruits; NONE,
		 * VINE and KELP map to themselves.
		 */
		public EnumCover getWithFruit()
		{
			return switch (this)
			{
				case GRAPEVINE,
					GRAPEVINE_FRUIT -> GRAPEVINE_FRUIT;
				case LIFEVINE,
					LIFEVINE_FRUIT -> LIFEVINE_FRUIT;
				case DEATHVINE,
					DEATHVINE_FRUIT -> DEATHVINE_FRUIT;
				default -> this;
			};
		}

		/**
		 * The reverse of getWithFruit: fruiting variants map back to the bare vine, and all others
		 * map to themselves.
		 */
		public EnumCover getWithoutFruit()
		{
			return switch (this)
			{
				case GRAPEVINE,
					GRAPEVINE_FRUIT -> GRAPEVINE;
				case LIFEVINE,
					LIFEVINE_FRUIT -> LIFEVINE;
				case DEATHVINE,
					DEATHVINE_FRUIT -> DEATHVINE;
				default -> this;
			};
		}

		/**
		 * Both variants of a plant vine give the same block; NONE gives null, which callers check
		 * before dropping or picking.
		 */
		public Block getVine()
		{
			return switch (this)
			{
				case VINE -> Blocks.VINE;
				case KELP -> Blocks.KELP;

				case GRAPEVINE,
					GRAPEVINE_FRUIT -> Roster.Blocks.GRAPEVINE.get();
				case LIFEVINE,
					LIFEVINE_FRUIT -> Roster.Blocks.LIFEVINE.get();
				case DEATHVINE,
					DEATHVINE_FRUIT -> Roster.Blocks.DEATHVINE.get();

				default -> null;
			};
		}
	}
}
