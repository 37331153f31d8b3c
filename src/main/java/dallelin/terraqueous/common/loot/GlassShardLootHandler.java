/*
 * Adds glass shards to block drops only when the block would otherwise drop nothing, the tweak is
 * enabled, and the shard item exists. Panes give 1 shard and other glass gives 3 or 4. The nested
 * serializer rebuilds the modifier from its loot conditions alone.
 */
package dallelin.terraqueous.common.loot;

import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.common.loot.LootModifier;

import dallelin.core.common.Function;
import dallelin.terraqueous.Configuration;
import dallelin.terraqueous.Values;

public class GlassShardLootHandler extends LootModifier
{
	protected GlassShardLootHandler(LootItemCondition[] conditions)
	{
		super(conditions);
	}

	@Override
	protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context)
	{
		// A non-empty loot list is passed through untouched, so blocks with real drops never gain
		// shards.
		if (generatedLoot.isEmpty() && Configuration.TWEAKS.enableGlassShardDropsForBlocks.get() && Values.itemGlassShard != null)
		{
			BlockState state = context.m_78953_(LootContextParams.f_81461_);

			if (state != null)
			{
				final Block block = state.m_60734_();

				// Panes are tested first, so a block in both tags gets a single shard. For plain
				// glass, nextInt(2) yields 0 or 1, giving 3 or 4 shards.
				if (Tags.Blocks.GLASS_PANES.m_8110_(block))
					generatedLoot.add(new ItemStack(Values.itemGlassShard)); // +1
				else if (Tags.Blocks.GLASS.m_8110_(block))
					generatedLoot.add(new ItemStack(Values.itemGlassShard, 3 + Function.random.nextInt(2))); // +3 to +4
			}
		}

		return generatedLoot;
	}

	public static class Serializer extends GlobalLootModifierSerializer<GlassShardLootHandler>
	{
		@Override
		public GlassShardLootHandler read(ResourceLocation name, JsonObject json, LootItemCondition[] conditions)
		{
			return new GlassShardLootHandler(conditions);
		}

		@Override
		public JsonObject write(GlassShardLootHandler instance)
		{
			// An empty condition array is written, so the instance's own conditions are not
			// carried into the output JSON.
			return makeConditions(new LootItemCondition[0]);
		}
	}
}
