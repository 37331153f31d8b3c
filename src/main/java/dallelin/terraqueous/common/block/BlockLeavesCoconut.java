/*
 * Coconut palm leaves that spawn coconut entities: on a random tick, after the base behaviour, the
 * block checks the eight blocks around the position one level down for a coconut log corner
 * flanked by two of these leaves. It also checks that no coconut entity is near, then lets
 * PlantFunctions.growFruit decide before spawning one.
 */
package dallelin.terraqueous.common.block;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import dallelin.terraqueous.api.plant.PlantAPI;
import dallelin.terraqueous.common.entity.EntityCoconut;
import dallelin.terraqueous.common.misc.PlantFunctions;

public class BlockLeavesCoconut extends BlockLeavesBase
{
	private static final ResourceLocation TAG_COCONUT_LOGS = new ResourceLocation("terraqueous:coconut_logs");

	public BlockLeavesCoconut(PlantAPI.TreeType treeType)
	{
		super(treeType);
	}

	public boolean canGrow(Level world, BlockPos pos, BlockState state, boolean isClient)
	{
		if (world.f_46443_) return false;

		BlockPos down = pos.m_7495_();
		BlockPos.MutableBlockPos mPos = new BlockPos.MutableBlockPos(down.m_123341_(), down.m_123342_(), down.m_123343_());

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
				mPos.m_122190_(down).m_122184_(x, 0, z);

				if (x != 0 && z != 0)
				{
					cornerLogs[cornerIndex] = (world.m_8055_(mPos).m_60734_().getTags().contains(TAG_COCONUT_LOGS));
					cornerIndex++;
				}
				else
				{
					sideLeaves[sideIndex] = (world.m_8055_(mPos).m_60734_() == this);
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
			List<EntityCoconut> list = world.m_45976_(EntityCoconut.class, new AABB(pos.m_142082_(-1, -2, -1), pos.m_142082_(2, 1, 2)));
			return list.isEmpty();
		}

		return false;
	}

	public boolean canUseBonemeal(Level world, Random random, BlockPos pos, BlockState state)
	{
		// Succeeds 45% of the time, whatever the position or state.
		return random.nextFloat() < 0.45f;
	}

	public void grow(Level world, Random random, BlockPos pos, BlockState state)
	{
		if (world.f_46443_) return;

		// Spawns one coconut here; canGrow's entity check blocks a second while it stays nearby.
		world.m_7967_(new EntityCoconut(world, pos, true));
	}

	@Override
	public void m_7455_(BlockState state, ServerLevel world, BlockPos pos, Random rand)
	{
		super.m_7455_(state, world, pos, rand);

		// The ring test runs only when this m_46859_ check fails, and fruit grows only if
		// growFruit also agrees.
		if (!world.m_46859_(pos))
		{
			if (canGrow(world, pos, state, world.f_46443_))
			{
				if (PlantFunctions.growFruit(world, pos, PlantAPI.TreeType.COCONUT))
				{
					grow(world, rand, pos, state);
				}
			}
		}
	}
}
