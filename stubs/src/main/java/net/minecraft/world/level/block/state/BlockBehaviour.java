/*
 * Stand-in for the Minecraft host class BlockBehaviour: the overridable behaviour of a block with
 * the defaults the host gives, and its Properties. It holds only the members the mod calls or
 * overrides.
 */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.BlockHitResult;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import com.mojang.serialization.MapCodec;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.pathfinder.PathComputationType;

public abstract class BlockBehaviour
{
	protected final Properties properties;

	protected BlockBehaviour(Properties properties)
	{
		this.properties = properties;
	}

	public Properties properties()
	{
		return this.properties;
	}

	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
	{
		return Shapes.block();
	}

	protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
	{
		return this.properties.hasCollision ? this.getShape(state, level, pos, context) : Shapes.empty();
	}

	protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos)
	{
		return state;
	}

	protected FluidState getFluidState(BlockState state)
	{
		return Fluids.EMPTY.defaultFluidState();
	}

	protected BlockState rotate(BlockState state, Rotation rotation)
	{
		return state;
	}

	protected BlockState mirror(BlockState state, Mirror mirror)
	{
		return state;
	}

	public static class Properties
	{
		boolean hasCollision = true;
		boolean isAir;
		MapColor mapColor;

		public static Properties of()
		{
			return new Properties();
		}

		public Properties noCollission()
		{
			// Minecraft's noCollission also clears the occlusion flag; the stub leaves canOcclude
			// set, so getLightBlock still gives 15 for such a block.
			this.hasCollision = false;
			return this;
		}

		public Properties air()
		{
			this.isAir = true;
			return this;
		}

		public Properties mapColor(MapColor mapColor)
		{
			// In Minecraft both mapColor setters write one function, so the later call wins; the
			// stub keeps them in two fields.
			this.mapColor = mapColor;
			return this;
		}

		public boolean isAir()
		{
			return this.isAir;
		}

		boolean replaceable;

		public Properties replaceable()
		{
			this.replaceable = true;
			return this;
		}

		float destroyTime;

		float friction = 0.6F;

		boolean canOcclude = true;

		SoundType soundType = SoundType.STONE;

		public Properties strength(float strength)
		{
			// Minecraft's one-argument strength sets the explosion resistance to the same value;
			// the stub sets only the destroy time and leaves the resistance at 0.
			this.destroyTime = strength;
			return this;
		}

		public Properties friction(float friction)
		{
			this.friction = friction;
			return this;
		}

		public Properties noOcclusion()
		{
			this.canOcclude = false;
			return this;
		}

		public Properties sound(SoundType soundType)
		{
			this.soundType = soundType;
			return this;
		}

		public static final Codec<Properties> CODEC = new Codec.Primitive<>("properties");

		float explosionResistance;

		ToIntFunction<BlockState> lightEmission = state -> 0;

		PushReaction pushReaction = PushReaction.NORMAL;

		boolean ignitedByLava;

		boolean forceSolidOff;

		boolean requiresCorrectToolForDrops;

		Function<BlockState, MapColor> mapColorFunction;

		StatePredicate isSuffocating;

		StatePredicate isViewBlocking;

		StateArgumentPredicate<EntityType<?>> isValidSpawn;

		Block drops;

		/**
		 * A copy of every property the block was built with.
		 */
		public static Properties ofFullCopy(BlockBehaviour block)
		{
			Properties from = block.properties;
			Properties copy = new Properties();
			copy.hasCollision = from.hasCollision;
			copy.isAir = from.isAir;
			copy.mapColor = from.mapColor;
			copy.replaceable = from.replaceable;
			copy.destroyTime = from.destroyTime;
			copy.friction = from.friction;
			copy.isRandomlyTicking = from.isRandomlyTicking;
			copy.explosionResistance = from.explosionResistance;
			copy.soundType = from.soundType;
			copy.lightEmission = from.lightEmission;
			copy.canOcclude = from.canOcclude;
			copy.pushReaction = from.pushReaction;
			copy.ignitedByLava = from.ignitedByLava;
			copy.forceSolidOff = from.forceSolidOff;
			copy.requiresCorrectToolForDrops = from.requiresCorrectToolForDrops;
			copy.mapColorFunction = from.mapColorFunction;
			copy.isSuffocating = from.isSuffocating;
			copy.isViewBlocking = from.isViewBlocking;
			copy.isValidSpawn = from.isValidSpawn;
			copy.drops = from.drops;
			return copy;
		}

		public Properties mapColor(Function<BlockState, MapColor> mapColor)
		{
			this.mapColorFunction = mapColor;
			return this;
		}

		public Properties strength(float destroyTime, float explosionResistance)
		{
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0.0F, explosionResistance);
			return this;
		}

		public Properties lightLevel(ToIntFunction<BlockState> lightEmission)
		{
			this.lightEmission = lightEmission;
			return this;
		}

		public Properties pushReaction(PushReaction pushReaction)
		{
			this.pushReaction = pushReaction;
			return this;
		}

		public Properties ignitedByLava()
		{
			this.ignitedByLava = true;
			return this;
		}

		public Properties forceSolidOff()
		{
			this.forceSolidOff = true;
			return this;
		}

		public Properties requiresCorrectToolForDrops()
		{
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		public Properties isSuffocating(StatePredicate isSuffocating)
		{
			this.isSuffocating = isSuffocating;
			return this;
		}

		public Properties isViewBlocking(StatePredicate isViewBlocking)
		{
			this.isViewBlocking = isViewBlocking;
			return this;
		}

		public Properties isValidSpawn(StateArgumentPredicate<EntityType<?>> isValidSpawn)
		{
			this.isValidSpawn = isValidSpawn;
			return this;
		}

		/**
		 * The block whose loot this block drops.
		 */
		public Properties dropsLike(Block block)
		{
			this.drops = block;
			return this;
		}

			boolean isRandomlyTicking;

			public Properties randomTicks()
			{
				this.isRandomlyTicking = true;
				return this;
			}
	}

	protected RenderShape getRenderShape(BlockState state)
	{
		return RenderShape.MODEL;
	}

	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos)
	{
		return true;
	}

	protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult)
	{
		return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult)
	{
		return InteractionResult.PASS;
	}

	protected static <B extends Block> RecordCodecBuilder<B, Properties> propertiesCodec()
	{
		return Properties.CODEC.fieldOf("properties").forGetter(BlockBehaviour::properties);
	}

	protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity)
	{
	}

	/**
	 * When the block at the position becomes another block, its block entity goes with it.
	 */
	protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston)
	{
		if (state.getBlock() != newState.getBlock() && this instanceof EntityBlock) level.removeBlockEntity(pos);
	}

	protected boolean triggerEvent(BlockState state, Level level, BlockPos pos, int id, int param)
	{
		return false;
	}

	protected boolean skipRendering(BlockState state, BlockState adjacentState, Direction direction)
	{
		return false;
	}

	/**
	 * Rolls the block's loot table, as the server loaded it, with the state as a parameter.
	 */
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params)
	{
		ResourceKey<LootTable> key = this.getLootTable();
		LootParams lootParams = params.withParameter(LootContextParams.BLOCK_STATE, state).create(LootContextParamSets.BLOCK);
		return lootParams.getLevel().getServer().reloadableRegistries().getLootTable(key).getRandomItems(lootParams);
	}

	/**
	 * The key of the block's loot table: blocks/<id> of the block, or of the block it drops like.
	 */
	public final ResourceKey<LootTable> getLootTable()
	{
		ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this.properties.drops != null ? this.properties.drops : (Block) this);
		return ResourceKey.create(Registries.LOOT_TABLE, id.withPrefix("blocks/"));
	}

	protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, BlockPos neighborPos, boolean movedByPiston)
	{
	}

	protected VoxelShape getBlockSupportShape(BlockState state, BlockGetter level, BlockPos pos)
	{
		return this.getCollisionShape(state, level, pos, CollisionContext.empty());
	}

	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
	{
	}

	protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
	{
	}

	/**
	 * The share of the block broken per tick: none for unbreakable blocks, else one over thirty
	 * times the destroy time (the stand-in knows no tools).
	 */
	protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos)
	{
		float destroyTime = this.properties.destroyTime;
		if (destroyTime < 0.0F) return 0.0F;
		// Minecraft divides the player's dig speed by the destroy time and by 30, or 100 when the
		// harvest check fails; the stub uses 1 for dig speed, so destroy time 1.5 gives 1 / 1.5 /
		// 30, about 0.022 a tick, and destroy time 0 gives 1 instead of a division by zero.
		return destroyTime == 0.0F ? 1.0F : 1.0F / destroyTime / 30.0F;
	}

	@FunctionalInterface
	public interface StatePredicate
	{
		boolean test(BlockState state, BlockGetter level, BlockPos pos);
	}

	@FunctionalInterface
	public interface StateArgumentPredicate<A>
	{
		boolean test(BlockState state, BlockGetter level, BlockPos pos, A argument);
	}

	public float getExplosionResistance()
	{
		return this.properties.explosionResistance;
	}

	protected abstract MapCodec<? extends Block> codec();

	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston)
	{
	}

	protected boolean isRandomlyTicking(BlockState state)
	{
		return this.properties.isRandomlyTicking;
	}

	/**
	 * A block may be placed over another only when the other is air.
	 */
	protected boolean canBeReplaced(BlockState state, BlockPlaceContext context)
	{
		// Minecraft allows replacing a block built with replaceable() unless the held item is that
		// block's own; the stub ignores that flag and allows only air.
		return state.isAir();
	}

	protected int getLightBlock(BlockState state, BlockGetter level, BlockPos pos)
	{
		// Minecraft gives the maximum only for a solid full render and otherwise 0 or 1 by whether
		// skylight passes; the stub goes by the occlusion flag alone.
		return this.properties.canOcclude ? 15 : 0;
	}

	/**
	 * Mobs may path through a block that has no collision.
	 */
	protected boolean isPathfindable(BlockState state, PathComputationType type)
	{
		// Minecraft goes by the path type: by land or air a block is passable unless its collision
		// shape is a full cube, by water only when it holds water.
		return !this.properties.hasCollision;
	}

	/**
	 * The redstone power the block sends out towards the given side; plain blocks send none.
	 */
	protected int getSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
	{
		return 0;
	}

	protected boolean isSignalSource(BlockState state)
	{
		return false;
	}

	/**
	 * The redstone power the block sends straight into the block on the given side.
	 */
	protected int getDirectSignal(BlockState state, BlockGetter level, BlockPos pos, Direction direction)
	{
		return 0;
	}
}
