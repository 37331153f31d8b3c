/*
 * Hay that dries in place, stepping PROGRESS from 0 to 9 and then turning into the default state
 * of Roster.Blocks.LOOSE_HAY. Placement schedules the first step with a delay that getTickRate takes
 * from the block underneath. Each step then schedules the next, until the hay pile replaces the
 * block. getTickRate also decides whether the hay can stay: a spot it rates 0 fails the support
 * check, and the neighbour update then swaps the hay out. On the client the block is tinted from
 * COLORS according to its PROGRESS.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.TagHelper;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.item.ItemBlockDryingHay;
import dallelin.terraqueous.common.misc.Tags;
import dallelin.terraqueous.common.worldgen.BiomeHelper;

public class BlockDryingHay extends Block implements IColored
{
	public static final MapCodec<BlockDryingHay> CODEC = simpleCodec(properties -> new BlockDryingHay());
	@Override
	public MapCodec<BlockDryingHay> codec() { return CODEC; }

	/**
	 * Drying stage; 9 is the last stage before the hay pile, and the value also indexes COLORS.
	 */
	public static final IntegerProperty PROGRESS = IntegerProperty.create("progress", 0, 9);
	protected static final VoxelShape SHAPE = Block.box(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);

	public BlockDryingHay()
	{
		super(BlockBehaviour.Properties.of().mapColor(MapColor.PLANT).noCollission().strength(0.2F).sound(SoundType.GRASS).noOcclusion().pushReaction(PushReaction.DESTROY));
		registerDefaultState(defaultBlockState().setValue(PROGRESS, 0));
		doLater();
	}

	public void doLater()
	{
		// Only the client registers the block for tinting, so a server never touches
		// ColorHandler.
		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(PROGRESS);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext collisionContext)
	{
		return SHAPE;
	}

	@Override
	protected void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving)
	{
		// The delay comes from the block below, whose tags and biome set the drying speed.
		world.scheduleTick(pos, this, getTickRate(world, pos.below()));
		super.onPlace(state, world, pos, oldState, moving);
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction face, BlockState stateFacing, LevelAccessor world, BlockPos pos, BlockPos posFacing)
	{
		// Once the state fails its survival check at this position, it becomes the default state
		// of Blocks.AIR.
		return state.canSurvive(world, pos) ? super.updateShape(state, face, stateFacing, world, pos, posFacing) : Blocks.AIR.defaultBlockState();
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader world, BlockPos pos)
	{
		int rate = BlockDryingHay.getTickRate(world, pos.below());
		// Of getTickRate's possible results (0, 300, 400, 600 and 900), only 0 falls under 20.
		if (rate < 20) return false;
		VoxelShape shape = world.getBlockState(pos.below()).getCollisionShape(world, pos.below());
		if (shape == Shapes.block() || Block.isFaceFull(shape, Direction.UP)) return true;
		if (shape.isEmpty()) return false;
		AABB aabb = shape.bounds();
		// The bounding box gets a 1/64 tolerance: three bounds must reach 63/64 and two must stay
		// at or under 1/64. A support ending at 0.99 of a block therefore still holds the hay.
		return aabb.maxY >= 63D / 64D && aabb.minX <= 1D / 64D && aabb.minZ <= 1D / 64D && aabb.maxX >= 63D / 64D && aabb.maxZ >= 63D / 64D;
	}

	@Override
	protected void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random)
	{
		int progress = state.getValue(PROGRESS);
		boolean hasRain = world.isRainingAt(pos);

		if (!hasRain)
		{
			if (progress < 9) // From 0 to 8
			{
				Helpers.setBlock(world, pos, state.setValue(PROGRESS, progress + 1), true);
			}
			else //From 9 to "block.terraqueous.hay_pile"
			{
				Helpers.setBlock(world, pos, Roster.Blocks.LOOSE_HAY.get().defaultBlockState(), true);
			}
		}

		// Rain keeps the same stage and retries after the delay. After the stage-9 step the hay
		// pile has already replaced this block, so nothing is scheduled.
		if (hasRain || progress < 9) world.scheduleTick(pos, this, getTickRate(world, pos.below()));
	}

	/**
	 * IColored
	 */
	public static int[]COLORS = new int[]{0x437025,0x50792D,0x5D8135,0x6A8A3D,0x789345,0x859B4C,0x92A454,0xA0AD5D,0xADB564,0xB9BE6C};
	/**
	 * PROGRESS is clamped to 0-9 to index the ten COLORS; another block's state, or a null state,
	 * gets white.
	 */
	@Override public int getColorFor(Data data, int tintIndex) { return (data.state != null && data.state.getBlock() == this) ? COLORS[Mth.clamp(data.state.getValue(PROGRESS), 0, 9)] : 0xFFFFFF; }

	public static final TagKey<Block>HIGH_TEMP = Tags.Blocks.HIGH_TEMP;
	/**
	 * Tick delay between drying steps, lower is "warmer", based on its surroundings
	 * @param world	World to check
	 * @param pos	Position to check
	 * @return		Tick delay, or 0 where the hay can not dry
	 */
	public static int getTickRate(LevelReader world, BlockPos pos)
	{
		// Heat below is checked before the biome, so a HIGH_TEMP support gives 300 even in a cold
		// biome.
		Block block = world.getBlockState(pos).getBlock();
		if (TagHelper.BLOCKS.isInTag(block, HIGH_TEMP)) return 300; // hot blocks dry fastest
		if ((TagHelper.BLOCKS.isInTag(block, Tags.Blocks.STONE) || TagHelper.BLOCKS.isInTag(block, Tags.Blocks.COBBLESTONE) || TagHelper.BLOCKS.isInTag(block, Tags.Blocks.SANDSTONE)))
		{
			// Example: sandstone over a hot fluid such as lava gives 300. Over any other fluid it
			// falls through, giving 600 in a hot biome or 900 elsewhere.
			if (world.getFluidState(pos.below()).is(Tags.Fluids.IS_HOT)) return 300; // very hot fluid below the stone
		}

		Holder<Biome> biome = world.getBiome(pos);
		if (BiomeHelper.isCold(biome.value()) || BiomeHelper.isWet(biome.value())) return 0; // no drying here
		if (biome.is(BiomeTags.IS_NETHER)) return 400;

		if (BiomeHelper.isHot(biome.value()) && (TagHelper.BLOCKS.isInTag(block, Tags.Blocks.SAND) || TagHelper.BLOCKS.isInTag(block, Tags.Blocks.SANDSTONE))) return 600; // sand in a hot biome
		return 900;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// The picked stack carries the current PROGRESS through ItemBlockDryingHay.create.
		return ItemBlockDryingHay.create(new ItemStack(this), state.getValue(PROGRESS));
	}
}
