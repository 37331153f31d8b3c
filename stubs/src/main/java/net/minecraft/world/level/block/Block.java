/*
 * Stand-in for the Minecraft host class Block: builds its states from the properties its class
 * declares and keeps its default state and its registry holder. It holds only the members the mod
 * calls or overrides.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ItemLike;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.HitResult;

public class Block extends BlockBehaviour implements ItemLike
{
	protected final StateDefinition<Block, BlockState> stateDefinition;
	private final Holder.Reference<Block> builtInRegistryHolder = new Holder.Reference<>(this);
	private BlockState defaultBlockState;

	public Block(BlockBehaviour.Properties properties)
	{
		super(properties);
		StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
		this.createBlockStateDefinition(builder);
		this.stateDefinition = builder.create(BlockState::new);
		this.registerDefaultState(this.stateDefinition.any());
	}

	/**
	 * A box in sixteenths of a block.
	 */
	public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
	{
		return Shapes.box(minX / 16.0D, minY / 16.0D, minZ / 16.0D, maxX / 16.0D, maxY / 16.0D, maxZ / 16.0D);
	}

	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
	}

	protected final void registerDefaultState(BlockState state)
	{
		this.defaultBlockState = state;
	}

	public final BlockState defaultBlockState()
	{
		return this.defaultBlockState;
	}

	public StateDefinition<Block, BlockState> getStateDefinition()
	{
		return this.stateDefinition;
	}

	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		return this.defaultBlockState();
	}

	/**
	 * Leaves never connect to walls and panes; the stand-in names no other such blocks.
	 */
	public static boolean isExceptionForConnection(BlockState state)
	{
		return state.getBlock() instanceof LeavesBlock;
	}

	public Holder.Reference<Block> builtInRegistryHolder()
	{
		return this.builtInRegistryHolder;
	}

	public static final int UPDATE_CLIENTS = 2;

	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
	{
	}

	public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state)
	{
		return new ItemStack(this.asItem());
	}

	/**
	 * The registered block item that places this block, or air when there is none.
	 */
	public Item asItem()
	{
		for (Item item : BuiltInRegistries.ITEM)
			if (item instanceof BlockItem blockItem && blockItem.getBlock() == this) return item;
		return Items.AIR;
	}

	public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
	public static final int UPDATE_NEIGHBORS = 1;
	public static final int UPDATE_ALL = 3;
	public static final int UPDATE_IMMEDIATE = 8;
	private static final List<BlockState> STATE_IDS = new ArrayList<>();

	@Override
	protected MapCodec<? extends Block> codec()
	{
		return CODEC;
	}

	protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory)
	{
		return RecordCodecBuilder.mapCodec(instance -> instance.group(BlockBehaviour.<B>propertiesCodec()).apply(instance, factory));
	}

	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance)
	{
	}

	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random)
	{
	}

	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool)
	{
	}

	/**
	 * The stand-in has no loot tables, so nothing is dropped.
	 */
	public static void dropResources(BlockState state, Level level, BlockPos pos)
	{
	}

	public static Block byItem(Item item)
	{
		return item instanceof BlockItem blockItem ? blockItem.getBlock() : Blocks.AIR;
	}

	/**
	 * A number for the state, handed out in the order the states are first asked for.
	 */
	public static synchronized int getId(BlockState state)
	{
		int id = STATE_IDS.indexOf(state);
		if (id < 0)
		{
			STATE_IDS.add(state);
			id = STATE_IDS.size() - 1;
		}
		return id;
	}

	public static boolean isFaceFull(VoxelShape shape, Direction face)
	{
		return Shapes.isFullFace(shape, face);
	}

	/**
	 * NeoForge: the stack picked from the block, by default that of getCloneItemStack.
	 */
	public ItemStack getCloneItemStack(BlockState state, HitResult target, LevelReader level, BlockPos pos, Player player)
	{
		return this.getCloneItemStack(level, pos, state);
	}
}
