/*
 * Stand-in for the Minecraft host class FireBlock. It holds only the members the mod calls and
 * the methods the mod's invoker calls.
 */
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;
import dallelin.terraqueous.mixins.TA_Accessor_FireBlock;
import dallelin.terraqueous.mixins.TA_Invoker_FireBlock;

public class FireBlock extends Block implements TA_Invoker_FireBlock, TA_Accessor_FireBlock
{
	public FireBlock(Properties properties)
	{
		super(properties);
	}

	/**
	 * Fire stands on a block whose top face is sturdy.
	 */
	protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos)
	{
		BlockPos below = pos.below();
		return level.getBlockState(below).isFaceSturdy(level, below, net.minecraft.core.Direction.UP);
	}

	private final Object2IntMap<Block> igniteOdds = new Object2IntOpenHashMap<>();
	private final Object2IntMap<Block> burnOdds = new Object2IntOpenHashMap<>();

	/**
	 * Sets how readily fire spreads to the block (ignite odds) and how quickly it burns away (burn
	 * odds).
	 */
	public void setFlammable(Block block, int encouragement, int flammability)
	{
		this.igniteOdds.put(block, encouragement);
		this.burnOdds.put(block, flammability);
	}

	@Override
	public boolean invoke_canSurvive(BlockState state, LevelReader world, BlockPos pos)
	{
		return this.canSurvive(state, world, pos);
	}

	@Override
	public Object2IntMap<Block> getIgniteOdds()
	{
		return this.igniteOdds;
	}

	@Override
	public Object2IntMap<Block> getBurnOdds()
	{
		return this.burnOdds;
	}

	/**
	 * The host's start-up odds for the vanilla blocks the stand-in has.
	 */
	public static void bootStrap()
	{
		FireBlock fire = (FireBlock) Blocks.FIRE;
		fire.setFlammable(Blocks.DANDELION, 60, 100);
		fire.setFlammable(Blocks.SHORT_GRASS, 60, 100);
		fire.setFlammable(Blocks.TALL_GRASS, 60, 100);
		fire.setFlammable(Blocks.VINE, 15, 100);
		fire.setFlammable(Blocks.HAY_BLOCK, 60, 20);
		fire.setFlammable(Blocks.OAK_LEAVES, 30, 60);
		fire.setFlammable(Blocks.OAK_LOG, 5, 5);
		fire.setFlammable(Blocks.STRIPPED_OAK_LOG, 5, 5);
		fire.setFlammable(Blocks.OAK_WOOD, 5, 5);
		fire.setFlammable(Blocks.STRIPPED_OAK_WOOD, 5, 5);
		fire.setFlammable(Blocks.OAK_PLANKS, 5, 20);
		fire.setFlammable(Blocks.OAK_STAIRS, 5, 20);
		fire.setFlammable(Blocks.OAK_SLAB, 5, 20);
		fire.setFlammable(Blocks.OAK_FENCE, 5, 20);
		fire.setFlammable(Blocks.OAK_FENCE_GATE, 5, 20);
		fire.setFlammable(Blocks.WHITE_WOOL, 30, 60);
	}
}
