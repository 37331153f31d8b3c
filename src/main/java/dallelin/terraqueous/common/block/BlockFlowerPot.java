/*
 * Implements a colourable, waterloggable flower pot in three sizes whose plant and colour live in
 * a TileEntityFlowerPot block entity. Placement copies the item's colour into that block entity.
 * Right-clicking with a block item swaps in a single plant, sneaking with an empty hand takes the
 * plant out, and dye recolouring writes to the same colour store. Each change is followed by
 * Helpers.syncTile. Drops, pick-block and tinting all read back from the block entity and fall
 * back to defaults when it is absent.
 */
package dallelin.terraqueous.common.block;

import com.google.common.base.Strings;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.SideExecutor;
import dallelin.core.client.ColorHandler;
import dallelin.core.common.Helpers;
import dallelin.core.common.IColored;
import dallelin.core.common.rgb16.IRGB16_Block;
import dallelin.core.common.rgb16.RGB16;
import dallelin.core.common.rgb16.RGB16StackHelper;
import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.common.item.ItemBlockRGB;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;

public class BlockFlowerPot extends Block implements EntityBlock, IColored, IRGB16_Block, SimpleWaterloggedBlock
{
	public static final MapCodec<BlockFlowerPot> CODEC = RecordCodecBuilder.mapCodec(p -> p.group(Codec.INT.fieldOf("size").forGetter(block -> block.size)).apply(p, BlockFlowerPot::new));
	@Override
	public MapCodec<BlockFlowerPot> codec() { return CODEC; }

	public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
	public static final RGB16 BASE_COLOR = new RGB16(10, 5, 4);
	/**
	 * Outline shapes indexed by size from small to large, in sixteenths of a block.
	 */
	private static final VoxelShape[] SHAPE = new VoxelShape[]
	{
			Block.box(4.5D, 0.0D, 4.5D, 11.5D, 6.0D, 11.5D),
			Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D),
			Block.box(1.5D, 0.0D, 1.5D, 14.5D, 10.0D, 14.5D)
	};

	private final int size;

	public BlockFlowerPot(int size)
	{
		super(BlockBehaviour.Properties.of().strength(0.2F).sound(SoundType.STONE).noOcclusion().pushReaction(PushReaction.DESTROY));

		// Clamped so the SHAPE lookup stays in range: -1 becomes 0 and 7 becomes 2.
		this.size = Mth.clamp(size, 0, SHAPE.length - 1);

		// Pots start not waterlogged; the placement state sets the real value.
		this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, false));

		this.doLater();
	}

	public void doLater()
	{
		// Registration for tinting happens only on the client; on a dedicated server the lambda is
		// never run.
		SideExecutor.runOnClient(() -> () -> ColorHandler.colorize(this));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		builder.add(WATERLOGGED);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		return new TileEntityFlowerPot(pos, state);
	}

	private TileEntityFlowerPot getTile(BlockGetter world, BlockPos pos)
	{
		BlockEntity tile = world.getBlockEntity(pos);
		// Returns null for a missing or foreign block entity, so every caller checks before using
		// it.
		return (tile instanceof TileEntityFlowerPot) ? ((TileEntityFlowerPot) tile) : null;
	}

	@Override
	protected FluidState getFluidState(BlockState state)
	{
		// A waterlogged pot reports a still water source as its fluid.
		if (state.getValue(WATERLOGGED)) return Fluids.WATER.getSource(false);
		else return super.getFluidState(state);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// Waterlogged only if the fluid at the placement spot is of the still-water type, so
		// flowing water does not count.
		return this.defaultBlockState().setValue(WATERLOGGED, context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER);
	}

	@Override
	protected BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos)
	{
		// On every neighbour change a waterlogged pot schedules a water tick at its position, so
		// the water around it keeps updating.
		if (state.getValue(WATERLOGGED)) world.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(world));
		return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) { return SHAPE[size]; }

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
		TileEntityRGB16 tile = getTile(level, pos);
		// Colour transfers only from ItemBlockRGB stacks; placers that are not players pass null
		// as the owner.
		if (tile != null && stack.getItem() instanceof ItemBlockRGB) tile.setRGB16(((ItemBlockRGB) stack.getItem()).getRGB16(stack), placer instanceof Player ? ((Player) placer) : null);
	}

	/**
	 * An empty main hand acts only while sneaking and with a plant present: the plant is handed
	 * back unless the instabuild ability is set, then cleared and synced.
	 */
	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit)
	{
		TileEntityFlowerPot tile = getTile(world, pos);
		if (tile != null && player != null && player.getMainHandItem().isEmpty())
		{
			if (!tile.getPlantStack().isEmpty() && player.isShiftKeyDown())
			{
				if (!player.getAbilities().instabuild) Helpers.giveItem(player, tile.getPlantStack());
				tile.setPlantStack(ItemStack.EMPTY);
				Helpers.syncTile(tile);
				return InteractionResult.SUCCESS;
			}
		}

		return InteractionResult.PASS;
	}

	@Override
	protected ItemInteractionResult useItemOn(ItemStack heldStack, BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit)
	{
		TileEntityFlowerPot tile = getTile(world, pos);
		// An empty hand is left to useWithoutItem.
		if (tile != null && player != null && !heldStack.isEmpty())
		{
			Item heldItem = heldStack.getItem();
			ItemStack giveStack = null;

			// Any block item is accepted. An existing plant is remembered so it can be returned
			// after the new one is in.
			if (heldItem instanceof BlockItem)
			{
				Block block = Block.byItem(heldItem);

				if (!tile.getPlantStack().isEmpty()) giveStack = tile.getPlantStack();

				// The plant faces opposite to the player's horizontal direction, i.e. toward the
				// player.
				tile.setPlantFacing(player.getDirection().getOpposite());
				// A one-item copy goes into the pot; the held stack itself is shrunk further down,
				// and only outside instabuild mode.
				tile.setPlantStack(heldStack.copy().split(1));
				Helpers.syncTile(tile);

				// Plays the held block's placement sound with a pitch randomised between 0.9 and
				// 1.0.
				world.playSound(player, pos, block.defaultBlockState().getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1F, 0.9F + (world.random.nextFloat() * 0.1F));

				if (!player.getAbilities().instabuild)
				{
					heldStack.shrink(1);
					if (giveStack != null) Helpers.giveItem(player, giveStack);
				}

				return ItemInteractionResult.SUCCESS;
			}
		}

		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	@Override
	public boolean recolorBlock(BlockState state, LevelAccessor world, BlockPos pos, Player player, InteractionHand hand, Direction side, Vec3 hitVec, String dyeColor)
	{
		// A null or empty dye name changes nothing and returns false.
		if (!Strings.isNullOrEmpty(dyeColor))
		{
			TileEntityFlowerPot tile = getTile(world, pos);

			if (tile != null)
			{
				// The colour changes only on the server, but both sides return true and swing the
				// arm.
				if (!world.isClientSide())
				{
					// Without a player the values are set directly; with one, the player is passed
					// both to fetch the colour and to recolour it.
					if (player == null) tile.getRGB16(null).setValues(dyeColor);
					else tile.getRGB16(player).recolor(player, dyeColor);

					Helpers.syncTile(tile);
				}

				if (player != null) player.swing(hand);
				return true;
			}
		}

		return false;
	}

	@Override
	public int getColorFor(IColored.Data data, int tintIndex)
	{
		if (data.world != null && data.pos != null)
		{
			TileEntityFlowerPot tile = getTile(data.world, data.pos);
			if (tile != null) return tile.getRGB16(null).getColor();
		}

		// White when no world, position or pot entity is available, which leaves the tint
		// unchanged.
		return 0xffffff;
	}

	@Override
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder builder)
	{
		List<ItemStack> drops = super.getDrops(state, builder);

		// The plant is read from the block entity in the loot context and added to the normal
		// drops, so breaking the pot yields the plant as well.
		BlockEntity builderTile = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);

		if (builderTile instanceof TileEntityFlowerPot)
		{
			ItemStack plantStack = ((TileEntityFlowerPot) builderTile).getPlantStack();
			if (!plantStack.isEmpty()) drops.add(plantStack);
		}

		return drops;
	}

	@Override
	public ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state)
	{
		// The stack carries the placed pot's colour, so picking the block reproduces the same
		// colour.
		ItemStack stack = new ItemStack(this);

		TileEntityFlowerPot tile = getTile(world, pos);
		if (tile != null) RGB16StackHelper.writeRGB16(stack, tile.getRGB16(null));

		return stack;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader world, BlockPos pos, Player player)
	{
		// Sneaking pick-block gives the plant when one is present; otherwise, or when not
		// sneaking, the normal pick result is used.
		if (player.isShiftKeyDown())
		{
			TileEntityFlowerPot tile = getTile(world, pos);
			if (tile != null)
			{
				ItemStack plantStack = tile.getPlantStack();
				if (!plantStack.isEmpty()) return plantStack;
			}
		}

		return super.getCloneItemStack(state, target, world, pos, player);
	}
}
