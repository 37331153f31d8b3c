/*
 * Stand-in for the NeoForge event BuildCreativeModeTabContentsEvent: posted on each mod's bus while
 * a creative tab's contents are built, so that mods add stacks to it. The stacks accepted are kept
 * in order. It holds only the members the mod calls.
 */
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output
{
	private final CreativeModeTab tab;
	private final ResourceKey<CreativeModeTab> tabKey;
	private final CreativeModeTab.ItemDisplayParameters parameters;
	private final List<ItemStack> parentEntries = new ArrayList<>();
	private final List<ItemStack> searchEntries = new ArrayList<>();

	public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, ResourceKey<CreativeModeTab> tabKey, CreativeModeTab.ItemDisplayParameters parameters)
	{
		this.tab = tab;
		this.tabKey = tabKey;
		this.parameters = parameters;
	}

	public CreativeModeTab getTab()
	{
		return this.tab;
	}

	public ResourceKey<CreativeModeTab> getTabKey()
	{
		return this.tabKey;
	}

	public CreativeModeTab.ItemDisplayParameters getParameters()
	{
		return this.parameters;
	}

	@Override
	public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility)
	{
		if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) this.parentEntries.add(stack);
		if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) this.searchEntries.add(stack);
	}

	public List<ItemStack> getParentEntries()
	{
		return Collections.unmodifiableList(this.parentEntries);
	}

	public List<ItemStack> getSearchEntries()
	{
		return Collections.unmodifiableList(this.searchEntries);
	}
}
