package dallelin.terraqueous.common.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A layered pile, such as loose hay. Placing the same item on a pile adds a layer, up to four;
 * STACKED counts the layers above the first, so 0 is a single flat layer. Animals that eat fodder
 * take one layer at a time (EntityAIEatGrassAndHay). A pile needs a block under it and drops as an
 * item once that block is gone.
 */
public class BlockPile extends Block
{
	public static final MapCodec<BlockPile> CODEC = RecordCodecBuilder.mapCodec(p -> p.group(propertiesCodec(), Codec.BOOL.fieldOf("soft").forGetter(block -> block.soft)).apply(p, BlockPile::new));
	@Override
	public MapCodec<BlockPile> codec() { return CODEC; }

	public static final IntegerProperty STACKED = IntegerProperty.create("stacked", 0, 3);

	/**
	 * Heights of 1/16, 1/4, 1/2 and 3/4 of a block, indexed by STACKED.
	 */
	private static final VoxelShape[] SHAPES = new VoxelShape[]
	{
		Block.box(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D),
		Block.box(0.0D, 0.0D, 0.0D, 16.0D, 4.0D, 16.0D),
		Block.box(0.0D, 0.0D, 0.0D, 16.0D, 8.0D, 16.0D),
		Block.box(0.0D, 0.0D, 0.0D, 16.0D, 12.0D, 16.0D)
	};

	/**
	 * A soft pile, such as hay, takes the damage out of a fall onto it.
	 */
	private final boolean soft;

	public BlockPile(Properties properties, boolean soft)
	{
		super(properties);
		this.soft = soft;
		this.registerDefaultState(this.defaultBlockState().setValue(STACKED, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(STACKED);
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		return SHAPES[state.getValue(STACKED)];
	}

	@Override
	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context)
	{
		// Only this pile's own item adds a layer, and only while the pile is not full.
		return context.getItemInHand().is(this.asItem()) && state.getValue(STACKED) < 3 || super.canBeReplaced(state, context);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		BlockState state = context.getLevel().getBlockState(context.getClickedPos());
		// Placing onto an existing pile grows it by one layer instead of replacing it.
		if (state.is(this)) return state.setValue(STACKED, Math.min(3, state.getValue(STACKED) + 1));
		return super.getStateForPlacement(context);
	}

	@Override
	protected boolean canSurvive(BlockState state, LevelReader world, BlockPos pos)
	{
		return !world.isEmptyBlock(pos.below());
	}

	@Override
	protected void neighborChanged(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
	{
		// With air below, the pile drops as an item and is removed.
		if (!world.isClientSide() && !this.canSurvive(state, world, pos)) world.destroyBlock(pos, true);
		else super.neighborChanged(state, world, pos, block, fromPos, isMoving);
	}

	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance)
	{
		if (this.soft) entity.resetFallDistance();
		else super.fallOn(world, state, pos, entity, fallDistance);
	}
}
