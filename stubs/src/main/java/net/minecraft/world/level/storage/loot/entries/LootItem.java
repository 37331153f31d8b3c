/*
 * Stand-in for the Minecraft host class LootItem: an entry that gives one stack of an item,
 * passed through the entry's functions. It holds only the members the mod calls and the loot
 * table loader needs.
 */
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem extends LootPoolEntryContainer
{
	private final Item item;
	private final List<LootItemFunction> functions;

	private LootItem(Item item, List<LootItemFunction> functions)
	{
		this.item = item;
		this.functions = List.copyOf(functions);
	}

	public static Builder lootTableItem(ItemLike item)
	{
		return new Builder(item.asItem());
	}

	@Override
	public void createItemStack(Consumer<ItemStack> output, LootParams params)
	{
		ItemStack stack = new ItemStack(this.item);
		for (LootItemFunction function : this.functions) stack = function.apply(stack, params);
		output.accept(stack);
	}

	public static class Builder extends LootPoolEntryContainer.Builder<Builder>
	{
		private final Item item;
		private final List<LootItemFunction> functions = new ArrayList<>();

		private Builder(Item item)
		{
			this.item = item;
		}

		public Builder apply(LootItemFunction.Builder function)
		{
			this.functions.add(function.build());
			return this;
		}

		@Override
		public LootPoolEntryContainer build()
		{
			return this.setConditions(new LootItem(this.item, this.functions));
		}
	}
}
