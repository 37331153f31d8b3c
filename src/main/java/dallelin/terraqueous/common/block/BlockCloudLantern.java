/*
 * A lantern made of cloud with a fixed light level and an RGB16 block entity created with a blue
 * dye colour. Because canSurvive always returns true, it needs no supporting block. Collision and
 * entity events follow CloudPresets.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import dallelin.core.common.rgb16.TileEntityRGB16;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.cloud.CloudPresets;
import dallelin.terraqueous.api.cloud.ICloud;

public class BlockCloudLantern extends BlockPaperLantern implements ICloud
{
	/**
	 * The light level is recovered from the default state's emission. Since the constructor makes
	 * every state emit lightValue, an encode followed by a decode reproduces the same level.
	 */
	public static final MapCodec<LanternBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.INT.fieldOf("light").forGetter(block -> block.defaultBlockState().getLightEmission())
			).apply(instance, BlockCloudLantern::new));
	@Override
	public MapCodec<LanternBlock> codec() { return CODEC; }

	public BlockCloudLantern(int lightValue)
	{
		// The lambda ignores the state, so every state, hanging or standing, emits exactly
		// lightValue. noOcclusion keeps the block from hiding neighbouring faces.
		super(CloudPresets.properties().lightLevel(state -> lightValue).noOcclusion());
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state)
	{
		// Each placed lantern gets a fresh TileEntityRGB16 of the registered RGB16 type,
		// constructed with DyeColor.BLUE.
		return new TileEntityRGB16(Roster.Tiles.RGB16.get(), pos, state, DyeColor.BLUE);
	}

	/**
	 * Returning true for every position lets the lantern be placed in midair, and the parent's
	 * survival checks never remove it when neighbours change.
	 */
	@Override
	public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos) { return true; }

	@Override
	public VoxelShape getCollisionShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context)
	{
		// Entity-less queries, matched by reference to the empty context, keep the lantern's
		// normal shape. Non-colliding entities get none.
		if (context != CollisionContext.empty() && !CloudPresets.shouldCollide(state, world, pos, context)) return Shapes.empty();
		return super.getCollisionShape(state, world, pos, context);
	}

	/**
	 * The parent's stepOn is replaced rather than chained.
	 */
	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) { CloudPresets.onEntityWalking(state, world, pos, entity); }

	@Override
	public void entityInside(BlockState state, Level world, BlockPos pos, Entity entity) { CloudPresets.onEntityCollision(state, world, pos, entity); }

	/**
	 * The parent's fallOn is skipped, leaving fall handling to CloudPresets.
	 */
	@Override
	public void fallOn(Level world, BlockState state, BlockPos pos, Entity entity, float fallDistance) { CloudPresets.onFallenUpon(state, world, pos, entity, fallDistance); }
}
