/*
 * Runs a timed eating action for a mob. It starts only after a random roll passes and a suitable
 * block is found next to or under the mob. A suitable block is tall grass, a block in the fodder
 * tag, or, directly under the mob only, the Blocks.f_50440_ block. getBlockAndPos runs once when
 * deciding to start and again when the timer reaches 4, so the block eaten is whatever is there at
 * that moment.
 */
package dallelin.terraqueous.common.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.Tag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.EatBlockGoal;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallGrassBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.tuple.Pair;

import dallelin.terraqueous.common.block.BlockPile;

public class EntityAIEatGrassAndHay extends EatBlockGoal
{
	/**
	 * Any block in this tag counts as hay; BlockPile blocks in it lose one layer at a time instead
	 * of vanishing at once.
	 */
	private static final Tag.Named<Block> TAG_FODDER_BLOCK = BlockTags.m_13116_("terraqueous:fodder");

	private final Mob grassEaterEntity;
	private final Level entityWorld;
	/**
	 * Set to 40 by m_8056_, zeroed by m_8041_ and decremented once per m_8037_ call; m_8045_ keeps
	 * the goal going while it stays positive.
	 */
	private int eatingGrassTimer;

	public EntityAIEatGrassAndHay(Mob grassEaterEntity)
	{
		super(grassEaterEntity);
		this.grassEaterEntity = grassEaterEntity;
		this.entityWorld = grassEaterEntity.f_19853_;
	}

	public boolean m_8036_()
	{
		// The cheap random roll comes first, so the block search runs on only about 1 call in
		// 1000, or 1 in 50 when m_6162_ returns true.
		if(this.grassEaterEntity.m_21187_().nextInt(this.grassEaterEntity.m_6162_() ? 50 : 1000) != 0) return false;
		return getBlockAndPos() != null;
	}

	private Pair<BlockPos, BlockState> getBlockAndPos()
	{
		// The first match wins, in this order: the mob's own position, one step in the m_6350_
		// direction, the block below that, then the block under the mob, which is the only spot
		// where the Blocks.f_50440_ block is accepted.
		BlockPos self = this.grassEaterEntity.m_142538_();
		BlockState state = hasBlock(self, false);
		if(state != null) return Pair.of(self, state);
		BlockPos front = self.m_142300_(this.grassEaterEntity.m_6350_());
		state = hasBlock(front, false);
		if(state != null) return Pair.of(front, state);
		front = front.m_7495_();
		state = hasBlock(front, false);
		if(state != null) return Pair.of(front, state);
		self = self.m_7495_();
		state = hasBlock(self, true);
		if(state != null) return Pair.of(self, state);
		return null;
	}

	private BlockState hasBlock(BlockPos pos, boolean grass)
	{
		// Positions where m_46859_ is true give null, so the caller moves on to the next
		// candidate.
		if(!this.entityWorld.m_46859_(pos))
		{
			BlockState state = this.entityWorld.m_8055_(pos);
			if(isTallGrass(state) || isHay(state) || grass && this.entityWorld.m_8055_(pos).m_60734_() == Blocks.f_50440_) return state;
		}
		return null;
	}

	private boolean isTallGrass(BlockState state)
	{
		return state.m_60734_() instanceof TallGrassBlock;
	}

	private boolean isHay(BlockState state)
	{
		return TAG_FODDER_BLOCK.m_8110_(state.m_60734_());
	}

	public void m_8056_()
	{
		this.eatingGrassTimer = 40;
		this.entityWorld.m_7605_(this.grassEaterEntity, (byte)10);
		this.grassEaterEntity.m_21573_().m_26573_();
	}

	public void m_8041_()
	{
		this.eatingGrassTimer = 0;
	}

	public boolean m_8045_()
	{
		return this.eatingGrassTimer > 0;
	}

	public int m_25213_()
	{
		return this.eatingGrassTimer;
	}

	public void m_8037_()
	{
		this.eatingGrassTimer--;

		// Starting from 40, the timer reaches 4 on the 36th call, and that is the only call that
		// eats anything.
		if(this.eatingGrassTimer == 4)
		{
			Pair<BlockPos, BlockState> blockAndPos = getBlockAndPos();
			if(blockAndPos != null)
			{
				BlockState state = blockAndPos.getRight();
				BlockPos pos = blockAndPos.getLeft();
				if(isTallGrass(state))
				{
					// The world is changed only when the GameRules.f_46132_ rule is on, but
					// m_8035_ is still called on the mob either way.
					if(this.entityWorld.m_46469_().m_46207_(GameRules.f_46132_))
						this.entityWorld.m_46961_(pos, false);

					this.grassEaterEntity.m_8035_();
				}
				else if(isHay(state))
				{
					if(this.entityWorld.m_46469_().m_46207_(GameRules.f_46132_))
					{
						this.entityWorld.m_46796_(2001, pos, Block.m_49956_(state));
						if(state.m_60734_() instanceof BlockPile)
						{
							// Piles lose one layer per meal until the last one is eaten
							int stack = state.m_61143_(BlockPile.STACKED);
							// A pile with STACKED 2 goes to 1, then to 0, and is removed on the
							// following meal.
							if(stack > 0)
								this.entityWorld.m_7731_(pos, state.m_61124_(BlockPile.STACKED, stack - 1), 2);
							else
								this.entityWorld.m_7471_(pos, false);
						}
						else
							this.entityWorld.m_7471_(pos, false);
					}

					this.grassEaterEntity.m_8035_();
				}
				else if(this.entityWorld.m_8055_(pos).m_60734_() == Blocks.f_50440_)
				{
					if(this.entityWorld.m_46469_().m_46207_(GameRules.f_46132_))
					{
						this.entityWorld.m_46796_(2001, pos, Block.m_49956_(Blocks.f_50440_.m_49966_()));
						this.entityWorld.m_7731_(pos, Blocks.f_50493_.m_49966_(), 2);
					}

					this.grassEaterEntity.m_8035_();
				}
			}
		}
	}
}
