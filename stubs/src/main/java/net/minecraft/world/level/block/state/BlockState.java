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
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.PushReaction;
import com.mojang.serialization.Codec;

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

	public int getLightEmission()
	{
		return this.owner.properties().lightEmission.applyAsInt(this);
	}

	public boolean canOcclude()
	{
		return this.owner.properties().canOcclude;
	}

	/**
	 * Solid unless the block forces it off or has no collision.
	 */
	public boolean isSolid()
	{
		return !this.owner.properties().forceSolidOff && this.owner.properties().hasCollision;
	}

	public PushReaction getPistonPushReaction()
	{
		PushReaction reaction = this.owner.getPistonPushReaction(this);
		return reaction != null ? reaction : this.owner.properties().pushReaction;
	}

	public SoundType getSoundType()
	{
		return this.owner.properties().soundType;
	}

	/**
	 * Saved as the block's id with its property values.
	 */
	public static final Codec<BlockState> CODEC = new Codec.Primitive<>("block_state");
}
