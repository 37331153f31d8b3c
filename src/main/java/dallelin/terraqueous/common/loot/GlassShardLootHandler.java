/*
 * Adds glass shards to block drops only when the block would otherwise drop nothing, the tweak is
 * enabled, and the shard item exists. Panes give 1 shard and other glass gives 3 or 4. The codec
 * rebuilds the modifier from its loot conditions alone.
 */
package dallelin.terraqueous.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

import dallelin.core.common.Function;
import dallelin.terraqueous.Configs;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.misc.Tags;

public class GlassShardLootHandler extends LootModifier
{
	public static final MapCodec<GlassShardLootHandler> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst).apply(inst, GlassShardLootHandler::new));

	protected GlassShardLootHandler(LootItemCondition[] conditions)
	{
		super(conditions);
	}

	@Override
	protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context)
	{
		// A non-empty loot list is passed through untouched, so blocks with real drops never gain
		// shards.
		if (generatedLoot.isEmpty() && Configs.TWEAKS.enableGlassShardDropsForBlocks.get() && Roster.Items.GLASS_SHARD.isBound())
		{
			BlockState state = context.getParamOrNull(LootContextParams.BLOCK_STATE);

			if (state != null)
			{
				// Panes are tested first, so a block in both tags gets a single shard. For plain
				// glass, nextInt(2) yields 0 or 1, giving 3 or 4 shards.
				if (state.is(Tags.Blocks.GLASS_PANES))
					generatedLoot.add(new ItemStack(Roster.Items.GLASS_SHARD.get())); // +1
				else if (state.is(Tags.Blocks.GLASS_BLOCKS))
					generatedLoot.add(new ItemStack(Roster.Items.GLASS_SHARD.get(), 3 + Function.random.nextInt(2))); // +3 to +4
			}
		}

		return generatedLoot;
	}

	@Override
	public MapCodec<? extends IGlobalLootModifier> codec()
	{
		return CODEC;
	}
}
