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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.SoundType;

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

	public boolean canOcclude()
	{
		return this.owner.properties().canOcclude;
	}

	public boolean canSurvive(LevelReader level, BlockPos pos)
	{
		return this.owner.canSurvive(this, level, pos);
	}

	public boolean isRandomlyTicking()
	{
		return this.owner.isRandomlyTicking(this);
	}

	public void randomTick(ServerLevel level, BlockPos pos, RandomSource random)
	{
		this.owner.randomTick(this, level, pos, random);
	}

	public SoundType getSoundType()
	{
		return this.owner.properties().soundType;
	}
}
