/*
 * Stand-in for the Minecraft host class AlternativesEntry: of its children, the first whose
 * conditions hold gives its stacks. It holds only the members the loot table loader needs.
 */
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;

public class AlternativesEntry extends LootPoolEntryContainer
{
	private final List<LootPoolEntryContainer> children;

	private AlternativesEntry(List<LootPoolEntryContainer> children)
	{
		this.children = List.copyOf(children);
	}

	public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children)
	{
		Builder builder = new Builder();
		for (LootPoolEntryContainer.Builder<?> child : children) builder.otherwise(child);
		return builder;
	}

	@Override
	public void createItemStack(Consumer<ItemStack> output, LootParams params)
	{
		// Stops at the first child whose own conditions hold, even when that child gives nothing;
		// Minecraft moves on to the next child when a nested composite child yields nothing.
		for (LootPoolEntryContainer child : this.children)
			if (child.canRun(params))
			{
				child.createItemStack(output, params);
				return;
			}
	}

	public static class Builder extends LootPoolEntryContainer.Builder<Builder>
	{
		private final List<LootPoolEntryContainer> children = new ArrayList<>();

		public Builder otherwise(LootPoolEntryContainer.Builder<?> child)
		{
			this.children.add(child.build());
			return this;
		}

		@Override
		public LootPoolEntryContainer build()
		{
			return this.setConditions(new AlternativesEntry(this.children));
		}
	}
}
