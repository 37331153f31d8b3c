/*
 * Stand-in for the Minecraft host class CreativeModeTab: a titled tab with an icon whose items a
 * generator lists when the tab's contents are built. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab
{
	private final Component displayName;
	private final Supplier<ItemStack> iconGenerator;
	private final DisplayItemsGenerator displayItemsGenerator;
	private final List<ItemStack> displayItems = new ArrayList<>();
	private ItemStack iconItemStack;

	private CreativeModeTab(Component displayName, Supplier<ItemStack> iconGenerator, DisplayItemsGenerator displayItemsGenerator)
	{
		this.displayName = displayName;
		this.iconGenerator = iconGenerator;
		this.displayItemsGenerator = displayItemsGenerator;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	public Component getDisplayName()
	{
		return this.displayName;
	}

	/**
	 * The icon is asked for once and kept.
	 */
	public ItemStack getIconItem()
	{
		if (this.iconItemStack == null) this.iconItemStack = this.iconGenerator.get();
		return this.iconItemStack;
	}

	public void buildContents(ItemDisplayParameters parameters)
	{
		this.displayItems.clear();
		// Every accepted stack joins the display list whatever its visibility, SEARCH_TAB_ONLY
		// included, and no search list is kept; the game sorts stacks by visibility, throws for a
		// stack whose count is not exactly 1 or one added twice, and leaves out items of disabled
		// features.
		this.displayItemsGenerator.accept(parameters, (stack, visibility) -> this.displayItems.add(stack));
	}

	public Collection<ItemStack> getDisplayItems()
	{
		return this.displayItems;
	}

	public static class Builder
	{
		private Component displayName = Component.empty();
		private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
		private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

		public Builder title(Component displayName)
		{
			this.displayName = displayName;
			return this;
		}

		public Builder icon(Supplier<ItemStack> iconGenerator)
		{
			this.iconGenerator = iconGenerator;
			return this;
		}

		public Builder displayItems(DisplayItemsGenerator displayItemsGenerator)
		{
			this.displayItemsGenerator = displayItemsGenerator;
			return this;
		}

		public CreativeModeTab build()
		{
			return new CreativeModeTab(this.displayName, this.iconGenerator, this.displayItemsGenerator);
		}
	}

	/**
	 * The stand-in keeps no feature flags: only the permission flag and the registries.
	 */
	public record ItemDisplayParameters(boolean hasPermissions, HolderLookup.Provider holders)
	{
	}

	@FunctionalInterface
	public interface DisplayItemsGenerator
	{
		void accept(ItemDisplayParameters parameters, Output output);
	}

	public interface Output
	{
		void accept(ItemStack stack, TabVisibility visibility);

		default void accept(ItemStack stack)
		{
			this.accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
		}

		default void accept(ItemLike item)
		{
			this.accept(new ItemStack(item));
		}
	}

	public enum TabVisibility
	{
		PARENT_AND_SEARCH_TABS,
		PARENT_TAB_ONLY,
		SEARCH_TAB_ONLY;
	}
}
