/*
 * Runs a timed eating action for a mob. It starts only after a random roll passes and a suitable
 * block is found next to or under the mob. A suitable block is tall grass, a block in the fodder
 * tag, or, directly under the mob only, the Blocks.GRASS_BLOCK block. getBlockAndPos runs once when
 * deciding to start and again when the timer reaches 4, so the block eaten is whatever is there at
 * that moment.
 */
package dallelin.terraqueous.common.entity.ai;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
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
import dallelin.terraqueous.common.misc.Tags;

public class EntityAIEatGrassAndHay extends EatBlockGoal
{
	/**
	 * Any block in this tag counts as hay; BlockPile blocks in it lose one layer at a time instead
	 * of vanishing at once.
	 */
	private static final TagKey<Block> TAG_FODDER_BLOCK = Tags.Blocks.FODDER;

	private final Mob grassEaterEntity;
	private final Level entityWorld;
	/**
	 * Set to 40 by start, zeroed by stop and decremented once per tick call; canContinueToUse keeps
	 * the goal going while it stays positive.
	 */
	private int eatingGrassTimer;

	public EntityAIEatGrassAndHay(Mob grassEaterEntity)
	{
		super(grassEaterEntity);
		this.grassEaterEntity = grassEaterEntity;
		this.entityWorld = grassEaterEntity.level();
	}

	@Override
	public boolean canUse()
	{
		// The cheap random roll comes first, so the block search runs on only about 1 call in
		// 1000, or 1 in 50 when isBaby returns true.
		if(this.grassEaterEntity.getRandom().nextInt(this.grassEaterEntity.isBaby() ? 50 : 1000) != 0) return false;
		return getBlockAndPos() != null;
	}

	private Pair<BlockPos, BlockState> getBlockAndPos()
	{
		// The first match wins, in this order: the mob's own position, one step in the getDirection
		// direction, the block below that, then the block under the mob, which is the only spot
		// where the Blocks.GRASS_BLOCK block is accepted.
		BlockPos self = this.grassEaterEntity.blockPosition();
		BlockState state = getEdibleState(self, false);
		if(state != null) return Pair.of(self, state);
		BlockPos front = self.relative(this.grassEaterEntity.getDirection());
		state = getEdibleState(front, false);
		if(state != null) return Pair.of(front, state);
		front = front.below();
		state = getEdibleState(front, false);
		if(state != null) return Pair.of(front, state);
		self = self.below();
		state = getEdibleState(self, true);
		if(state != null) return Pair.of(self, state);
		return null;
	}

	private BlockState getEdibleState(BlockPos pos, boolean grass)
	{
		// Positions where isEmptyBlock is true give null, so the caller moves on to the next
		// candidate.
		if(!this.entityWorld.isEmptyBlock(pos))
		{
			BlockState state = this.entityWorld.getBlockState(pos);
			if(isTallGrass(state) || isHay(state) || grass && this.entityWorld.getBlockState(pos).getBlock() == Blocks.GRASS_BLOCK) return state;
		}
		return null;
	}

	private boolean isTallGrass(BlockState state)
	{
		return state.getBlock() instanceof TallGrassBlock;
	}

	private boolean isHay(BlockState state)
	{
		return state.is(TAG_FODDER_BLOCK);
	}

	@Override
	public void start()
	{
		this.eatingGrassTimer = 40;
		this.entityWorld.broadcastEntityEvent(this.grassEaterEntity, (byte)10);
		this.grassEaterEntity.getNavigation().stop();
	}

	@Override
	public void stop()
	{
		this.eatingGrassTimer = 0;
	}

	@Override
	public boolean canContinueToUse()
	{
		return this.eatingGrassTimer > 0;
	}

	@Override
	public int getEatAnimationTick()
	{
		return this.eatingGrassTimer;
	}

	@Override
	public void tick()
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
					// The world is changed only when the GameRules.RULE_MOBGRIEFING rule is on,
					// but ate is still called on the mob either way.
					if(this.entityWorld.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING))
						this.entityWorld.destroyBlock(pos, false);

					this.grassEaterEntity.ate();
				}
				else if(isHay(state))
				{
					if(this.entityWorld.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING))
					{
						this.entityWorld.levelEvent(2001, pos, Block.getId(state));
						if(state.getBlock() instanceof BlockPile)
						{
							// Piles lose one layer per meal until the last one is eaten
							int stack = state.getValue(BlockPile.STACKED);
							// A pile with STACKED 2 goes to 1, then to 0, and is removed on the
							// following meal.
							if(stack > 0)
								this.entityWorld.setBlock(pos, state.setValue(BlockPile.STACKED, stack - 1), Block.UPDATE_CLIENTS);
							else
								this.entityWorld.removeBlock(pos, false);
						}
						else
							this.entityWorld.removeBlock(pos, false);
					}

					this.grassEaterEntity.ate();
				}
				else if(this.entityWorld.getBlockState(pos).getBlock() == Blocks.GRASS_BLOCK)
				{
					if(this.entityWorld.getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING))
					{
						this.entityWorld.levelEvent(2001, pos, Block.getId(Blocks.GRASS_BLOCK.defaultBlockState()));
						this.entityWorld.setBlock(pos, Blocks.DIRT.defaultBlockState(), Block.UPDATE_CLIENTS);
					}

					this.grassEaterEntity.ate();
				}
			}
		}
	}
}
