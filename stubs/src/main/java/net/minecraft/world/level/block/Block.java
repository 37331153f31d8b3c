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
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.ItemLike;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.material.PushReaction;
import java.util.ArrayList;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.extensions.IBlockExtension;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.GameRules;

public class Block extends BlockBehaviour implements ItemLike, IBlockExtension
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

	/**
	 * True when the top face of the block at the position is sturdy enough to hold a rigid block.
	 */
	public static boolean canSupportRigidBlock(BlockGetter level, BlockPos pos)
	{
		return level.getBlockState(pos).isFaceSturdy(level, pos, Direction.UP);
	}

	public static final int UPDATE_NEIGHBORS = 1;
	public static final int UPDATE_ALL = 3;

	/**
	 * NeoForge: how much the block adds to a nearby enchanting table's power; one for the blocks
	 * tagged as power providers.
	 */
	public float getEnchantPowerBonus(BlockState state, LevelReader level, BlockPos pos)
	{
		return state.is(BlockTags.ENCHANTMENT_POWER_PROVIDER) ? 1.0F : 0.0F;
	}

	public static final int UPDATE_ALL_IMMEDIATE = 11;

	/**
	 * Called after a player broke the block; nothing happens by default.
	 */
	public void destroy(LevelAccessor level, BlockPos pos, BlockState state)
	{
	}

	/**
	 * Called before a player breaks the block.
	 */
	public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player)
	{
		return state;
	}

	/**
	 * Drops what the block drops for the player's tool at its position, and, as NeoForge's drops
	 * do, the experience the block gives for the tool.
	 */
	public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool)
	{
		if (level instanceof ServerLevel serverLevel)
		{
			for (ItemStack drop : getDrops(state, serverLevel, pos, blockEntity, player, tool)) popResource(level, pos, drop);
			this.popExperience(serverLevel, pos, EnchantmentHelper.processBlockExperience(serverLevel, tool, this.getExpDrop(state, level, pos, blockEntity, player, tool)));
		}
	}

	/**
	 * Drops the experience in the middle of the block while the level drops block loot.
	 */
	protected void popExperience(ServerLevel level, BlockPos pos, int amount)
	{
		if (level.getGameRules().getBoolean(GameRules.RULE_DOBLOCKDROPS)) ExperienceOrb.award(level, Vec3.atCenterOf(pos), amount);
	}

	/**
	 * Drops the stack in the middle of the block.
	 */
	public static void popResource(Level level, BlockPos pos, ItemStack stack)
	{
		if (!level.isClientSide() && !stack.isEmpty()) level.addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack));
	}

	/**
	 * What the block drops at its position: its state's drops, with the position, tool, block
	 * entity and breaker as the loot parameters.
	 */
	public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool)
	{
		LootParams.Builder params = new LootParams.Builder(level).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(pos)).withParameter(LootContextParams.TOOL, tool)
				.withOptionalParameter(LootContextParams.THIS_ENTITY, entity).withOptionalParameter(LootContextParams.BLOCK_ENTITY, blockEntity);
		return state.getDrops(params);
	}

	public static final MapCodec<Block> CODEC = simpleCodec(Block::new);

	protected MapCodec<? extends Block> codec()
	{
		return CODEC;
	}

	protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory)
	{
		return RecordCodecBuilder.mapCodec(instance -> instance.group(BlockBehaviour.<B>propertiesCodec()).apply(instance, factory));
	}

	public void stepOn(Level level, BlockPos pos, BlockState state, Entity entity)
	{
	}

	/**
	 * An entity landed on the block from the height: it takes its fall damage.
	 */
	public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance)
	{
		entity.causeFallDamage(fallDistance, 1.0F, entity.damageSources().fall());
	}

	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random)
	{
	}

	public String getDescriptionId()
	{
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
		return "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
	}

	/**
	 * NeoForge: whether fire can catch on the block; no block burns in the stand-in unless it
	 * says so.
	 */
	public boolean isFlammable(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
	{
		return false;
	}

	/**
	 * NeoForge: a push reaction that overrides the one of the block's properties; none here.
	 */
	public PushReaction getPistonPushReaction(BlockState state)
	{
		return null;
	}

	/**
	 * NeoForge: the light the block gives at a position, by default that of its state.
	 */
	public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos)
	{
		return state.getLightEmission();
	}

	/**
	 * NeoForge: whether the entity may break the block.
	 */
	public boolean canEntityDestroy(BlockState state, BlockGetter level, BlockPos pos, Entity entity)
	{
		return true;
	}

	public static final int UPDATE_IMMEDIATE = 8;
	public static final int UPDATE_KNOWN_SHAPE = 16;

	private static final List<BlockState> STATE_IDS = new ArrayList<>();

	/**
	 * Drops what the block drops at its position, with no tool.
	 */
	public static void dropResources(BlockState state, Level level, BlockPos pos)
	{
		dropResources(state, level, pos, null);
	}

	/**
	 * Drops what the block with its block entity drops at its position, with no tool.
	 */
	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity)
	{
		if (level instanceof ServerLevel serverLevel)
			for (ItemStack drop : getDrops(state, serverLevel, pos, blockEntity, null, ItemStack.EMPTY)) popResource(level, pos, drop);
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
}
