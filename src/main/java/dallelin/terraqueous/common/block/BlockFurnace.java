/*
 * Adds a lit state to the BlockCrafting base, so the block gives light and shows particles and
 * sound while LIT is true. Placement always starts unlit, so LIT must be switched on elsewhere.
 * The cloud variant is BlockCloudFurnace.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BlockFurnace extends BlockCrafting
{
	/**
	 * Only the crafter type is stored; the properties follow from it.
	 */
	public static final MapCodec<BlockCrafting> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			EnumCrafter.CODEC.fieldOf("crafter_type").forGetter(block -> block.crafterType)
			).apply(instance, BlockFurnace::new));
	@Override
	public MapCodec<BlockCrafting> codec() { return CODEC; }

	/**
	 * Shares the property instance of the vanilla lit blocks rather than declaring a new one.
	 */
	public static final BooleanProperty LIT = BlockStateProperties.LIT;

	public BlockFurnace(EnumCrafter crafterType)
	{
		super(crafterType);
	}

	public BlockFurnace(EnumCrafter crafterType, BlockBehaviour.Properties builder)
	{
		super(crafterType, builder);
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder)
	{
		super.createBlockStateDefinition(builder);
		builder.add(LIT);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context)
	{
		// New blocks are always placed unlit, whatever the inherited placement state sets.
		return super.getStateForPlacement(context).setValue(LIT, false);
	}

	@Override
	public int getLightEmission(BlockState state, BlockGetter world, BlockPos pos)
	{
		// Light level 13 while lit, none otherwise.
		return state.getValue(LIT) ? 13 : 0;
	}

	@Override
	public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource random)
	{
		if (state.getValue(LIT))
		{
			// Effects start at the horizontal centre of the block's bottom face.
			double x = pos.getX() + 0.5;
			double y = pos.getY();
			double z = pos.getZ() + 0.5;

			// The sound plays on roughly one call in ten.
			if (random.nextDouble() < 0.1) world.playLocalSound(x, y, z, SoundEvents.FURNACE_FIRE_CRACKLE, SoundSource.BLOCKS, 1.0F, 1.0F, false);

			Direction direction = state.getValue(FACING);
			Direction.Axis axis = direction.getAxis();
			// Along the axis of the stored direction, particles sit 0.52 out from the centre, just
			// past the face; along the other horizontal axis they scatter from -0.3 to 0.3. Height
			// rises up to 6/16 = 0.375 above the base.
			double lateral = (random.nextDouble() * 0.6D - 0.3D);
			double offsetX = (axis == Direction.Axis.X ? direction.getStepX() * 0.52D : lateral);
			double offsetY = (random.nextDouble() * 6.0D / 16.0D);
			double offsetZ = (axis == Direction.Axis.Z ? direction.getStepZ() * 0.52D : lateral);
			world.addParticle(ParticleTypes.SMOKE, (x + offsetX), (y + offsetY), (z + offsetZ), 0.0D, 0.0D, 0.0D);
			world.addParticle(ParticleTypes.FLAME, (x + offsetX), (y + offsetY), (z + offsetZ), 0.0D, 0.0D, 0.0D);
		}
	}
}
