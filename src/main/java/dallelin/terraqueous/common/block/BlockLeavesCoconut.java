/*
 * Coconut palm leaves that spawn coconut entities: on a random tick, after the base behaviour, the
 * block checks the eight blocks around the position one level down for a coconut log corner
 * flanked by two of these leaves. It also checks that no coconut entity is near, then lets
 * PlantFunctions.growFruit decide before spawning one.
 */
package dallelin.terraqueous.common.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.entity.EntityCoconut;
import dallelin.terraqueous.common.misc.PlantFunctions;
import dallelin.terraqueous.common.misc.Tags;

public class BlockLeavesCoconut extends BlockLeavesBase
{
	public static final MapCodec<BlockLeavesCoconut> CODEC = RecordCodecBuilder.mapCodec(p -> p.group(PlantAPI.TreeType.CODEC.fieldOf("tree").forGetter(BlockLeavesCoconut::getTreeType)).apply(p, BlockLeavesCoconut::new));
	@Override
	protected MapCodec<BlockLeavesCoconut> codec() { return CODEC; }

	public BlockLeavesCoconut(PlantAPI.TreeType treeType)
	{
		super(treeType);
	}

	@Override
	public boolean isValidBonemealTarget(LevelReader reader, BlockPos pos, BlockState state)
	{
		// The coconut search below needs a full level, which only the server side is asked with.
		if (!(reader instanceof Level world) || world.isClientSide()) return false;

		BlockPos down = pos.below();
		BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos(down.getX(), down.getY(), down.getZ());

		// Ring of 8 blocks below: sides must be this leaf, corners coconut logs
		boolean[] sideLeaves = new boolean[4];
		boolean[] cornerLogs = new boolean[4];
		int sideIndex = 0;
		// Indices fill in loop order, so corners 0 to 3 are offsets (-1,-1), (-1,1), (1,-1), (1,1)
		// and sides 0 to 3 are (-1,0), (0,-1), (0,1), (1,0).
		int cornerIndex = 0;

		for (int x = -1; x < 2; x++)
		{
			for (int z = -1; z < 2; z++)
			{
				if (x == 0 && z == 0) continue;

				// The mutable position is reset to the centre on each pass before offsetting, so
				// offsets never accumulate.
				mPos.set(down).move(x, 0, z);

				if (x != 0 && z != 0)
				{
					cornerLogs[cornerIndex] = (world.getBlockState(mPos).is(Tags.Blocks.LOGS_COCONUT));
					cornerIndex++;
				}
				else
				{
					sideLeaves[sideIndex] = (world.getBlockState(mPos).getBlock() == this);
					sideIndex++;
				}
			}
		}

		// A corner log together with both neighbouring side leaves
		if ((cornerLogs[0] && sideLeaves[1] && sideLeaves[0]) || (cornerLogs[1] && sideLeaves[0] && sideLeaves[2]) || (cornerLogs[3] && sideLeaves[2] && sideLeaves[3]) || (cornerLogs[2] && sideLeaves[3] && sideLeaves[1]))
		{
			// Each corner is paired with its two adjacent sides, e.g. corner 0 at (-1,-1) with
			// sides 0 and 1. Growth is then refused while any coconut entity lies in the box
			// spanning two below to one above this block.
			List<EntityCoconut> list = world.getEntitiesOfClass(EntityCoconut.class, new AABB(pos.getX() - 1, pos.getY() - 2, pos.getZ() - 1, pos.getX() + 2, pos.getY() + 1, pos.getZ() + 2));
			return list.isEmpty();
		}

		return false;
	}

	@Override
	public boolean isBonemealSuccess(Level world, RandomSource random, BlockPos pos, BlockState state)
	{
		// Succeeds 45% of the time, whatever the position or state.
		return random.nextFloat() < 0.45f;
	}

	@Override
	public void performBonemeal(ServerLevel world, RandomSource random, BlockPos pos, BlockState state)
	{
		if (world.isClientSide()) return;

		// Spawns one coconut here; isValidBonemealTarget's entity check blocks a second while it stays nearby.
		world.addFreshEntity(new EntityCoconut(world, pos, true));
	}

	@Override
	protected void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource rand)
	{
		super.randomTick(state, world, pos, rand);

		// The ring test runs only when this isEmptyBlock check fails, and fruit grows only if
		// growFruit also agrees.
		if (!world.isEmptyBlock(pos))
		{
			if (isValidBonemealTarget(world, pos, state))
			{
				if (PlantFunctions.growFruit(world, pos, PlantAPI.TreeType.COCONUT))
				{
					performBonemeal(world, rand, pos, state);
				}
			}
		}
	}
}
