/*
 * Stand-in for the Minecraft host class BlockState: a block with one combination of its property
 * values. Its behaviour is asked of its block. It holds only the members the mod calls.
 */
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.level.material.PushReaction;
import com.mojang.serialization.Codec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import java.util.List;
import net.minecraft.world.level.storage.loot.LootParams;

public class BlockState extends StateHolder<Block, BlockState>
{
	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values)
	{
		super(owner, values);
	}

	public Block getBlock()
	{
		return this.owner;
	}

	public List<ItemStack> getDrops(LootParams.Builder params)
	{
		return this.getBlock().getDrops(this, params);
	}

	public boolean is(Block block)
	{
		return this.owner == block;
	}

	public boolean is(TagKey<Block> tag)
	{
		return this.owner.builtInRegistryHolder().is(tag);
	}

	public boolean isAir()
	{
		return this.owner.properties().isAir();
	}

	public FluidState getFluidState()
	{
		return this.owner.getFluidState(this);
	}

	public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos)
	{
		return this.owner.getCollisionShape(this, level, pos, CollisionContext.empty());
	}

	/**
	 * Sturdy when the collision shape covers the whole face.
	 */
	public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction)
	{
		return Shapes.isFullFace(this.getCollisionShape(level, pos), direction);
	}

	public BlockState rotate(Rotation rotation)
	{
		return this.owner.rotate(this, rotation);
	}

	/**
	 * Blocks that stop movement: anything with collision that is not air.
	 */
	public boolean blocksMotion()
	{
		return this.owner.properties().hasCollision && !this.isAir();
	}

	public boolean canBeReplaced()
	{
		return this.owner.properties().replaceable || this.isAir();
	}

	public boolean canSurvive(LevelReader level, BlockPos pos)
	{
		return this.owner.canSurvive(this, level, pos);
	}

	public float getEnchantPowerBonus(LevelReader level, BlockPos pos)
	{
		return this.getBlock().getEnchantPowerBonus(this, level, pos);
	}

	/**
	 * Blocks without collision, as set by noCollission, hide no faces either.
	 */
	public boolean canOcclude()
	{
		return this.owner.properties().canOcclude && this.owner.properties().hasCollision;
	}

	public VoxelShape getOcclusionShape(BlockGetter level, BlockPos pos)
	{
		return this.canOcclude() ? this.owner.getShape(this, level, pos, CollisionContext.empty()) : Shapes.empty();
	}

	public float getDestroySpeed(BlockGetter level, BlockPos pos)
	{
		return this.owner.properties().destroyTime;
	}

	public boolean requiresCorrectToolForDrops()
	{
		return this.owner.properties().requiresCorrectToolForDrops;
	}

	/**
	 * NeoForge's slipperiness of the block for an entity on it.
	 */
	public float getFriction(LevelReader level, BlockPos pos, Entity entity)
	{
		return this.owner.properties().friction;
	}

	public MapColor getMapColor(BlockGetter level, BlockPos pos)
	{
		return this.owner.properties().mapColor;
	}

	public SoundType getSoundType()
	{
		return this.owner.properties().soundType;
	}

	/**
	 * The stand-in counts blocks with collision as solid.
	 */
	public boolean isSolid()
	{
		return this.owner.properties().hasCollision && !this.isAir();
	}

	public boolean liquid()
	{
		return this.owner instanceof LiquidBlock;
	}

	public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult)
	{
		return this.owner.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
	}

	/**
	 * NeoForge: what the player's pick-block takes from this state.
	 */
	public ItemStack getCloneItemStack(HitResult target, LevelReader level, BlockPos pos, Player player)
	{
		return this.getBlock().getCloneItemStack(this, target, level, pos, player);
	}

	public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult)
	{
		return this.owner.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
	}

	public int getLightEmission()
	{
		return this.owner.properties().lightEmission.applyAsInt(this);
	}

	public PushReaction getPistonPushReaction()
	{
		PushReaction reaction = this.owner.getPistonPushReaction(this);
		return reaction != null ? reaction : this.owner.properties().pushReaction;
	}

	/**
	 * Saved as the block's id with its property values.
	 */
	public static final Codec<BlockState> CODEC = new Codec.Primitive<>("block_state");

	public boolean isRandomlyTicking()
	{
		return this.owner.isRandomlyTicking(this);
	}

	public void randomTick(ServerLevel level, BlockPos pos, RandomSource random)
	{
		this.owner.randomTick(this, level, pos, random);
	}

	/**
	 * Called by the level's chunk when the block at the position is replaced by newState.
	 */
	public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston)
	{
		this.owner.onRemove(this, level, pos, newState, movedByPiston);
	}

	/**
	 * Called by the level's chunk when the state is set in place of oldState.
	 */
	public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston)
	{
		this.owner.onPlace(this, level, pos, oldState, movedByPiston);
	}

	public void entityInside(Level level, BlockPos pos, Entity entity)
	{
		this.owner.entityInside(this, level, pos, entity);
	}

	public void tick(ServerLevel level, BlockPos pos, RandomSource random)
	{
		this.owner.tick(this, level, pos, random);
	}

	public int getSignal(BlockGetter level, BlockPos pos, Direction direction)
	{
		return this.owner.getSignal(this, level, pos, direction);
	}
}
