/*
 * JEI entry point for Terraqueous. It registers transfer handlers for the mod's crafting and
 * furnace containers and the ender table, adds the ender table category and its recipes, and
 * attaches info pages to hay items.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.StringUtil;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.inventory.ContainerCloudFurnace;
import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;
import dallelin.terraqueous.common.inventory.ContainerCraftFurnace;
import dallelin.terraqueous.common.inventory.ContainerEnderTable;
import dallelin.terraqueous.common.item.ItemBlockDryingHay;

@JeiPlugin
public class TerraqueousPlugin implements IModPlugin
{
	private static final ResourceLocation ID = ResourceLocation.parse("terraqueous:jei-plugin");

	@Override
	public ResourceLocation getPluginUid()
	{
		return ID;
	}

	@Override
	public void registerRecipeTransferHandlers(IRecipeTransferRegistration registry)
	{
		// The craft bench uses the custom handler. The others use JEI's slot-range form: recipe
		// slot start, recipe slot count, inventory start, inventory count. For example, the cloud
		// workbench grid is slots 1-9 and the inventory is 10-45.
		registry.addRecipeTransferHandler(new CraftBenchTransferHandler(), RecipeTypes.CRAFTING);
		registry.addRecipeTransferHandler(ContainerCloudFurnace.class, Roster.Containers.CLOUDFURNACE.get(), RecipeTypes.SMELTING, 0, 1, 2, 36);
		registry.addRecipeTransferHandler(ContainerCloudWorkbench.class, Roster.Containers.CLOUDWORKBENCH.get(), RecipeTypes.CRAFTING, 1, 9, 10, 36);
		registry.addRecipeTransferHandler(ContainerCraftFurnace.class, Roster.Containers.CRAFTFURNACE.get(), RecipeTypes.SMELTING, 3, 6, 11, 42);
		// The craft furnace is registered twice. Fuel uses slots 0-2, smelting uses slots 3-8, and
		// both share the inventory from slot 11.
		registry.addRecipeTransferHandler(ContainerCraftFurnace.class, Roster.Containers.CRAFTFURNACE.get(), RecipeTypes.FUELING, 0, 3, 11, 42);
		registry.addRecipeTransferHandler(ContainerEnderTable.class, Roster.Containers.ENDERTABLE.get(), EnderTableRecipeCategory.ENDERTABLE, 0, 2, 2, 36);
	}

	@Override
	public void registerRecipes(IRecipeRegistration registry)
	{
		registry.addRecipes(EnderTableRecipeCategory.ENDERTABLE, EnderTableHandlers.buildRecipeList());

		// Lines are the finished heading, a blank line, then the multi-line source text appended
		// by multiLineTooltip.
		List<Component> prep = new ArrayList<>();
		prep.add(Component.translatable("info.terraqueous.drying.finished"));
		prep.add(Component.literal(""));
		StringUtil.multiLineTooltip("info.terraqueous.drying.source.msg", prep);

		Component[] info = prep.toArray(new Component[0]);
		registry.addIngredientInfo(new ItemStack(Roster.Blocks.LOOSE_HAY.get()), VanillaTypes.ITEM_STACK, info);

		// Only the heading is replaced. Drying hay gets the same body under a creation heading
		// naming loose hay.
		info[0] = Component.translatable("info.terraqueous.drying.create").append(Component.literal(" ")).append(Component.translatable("block.terraqueous.loose_hay"));
		// The loop runs once, with i equal to 9.
		for (int i = 9; i < 10; i++)
			registry.addIngredientInfo(ItemBlockDryingHay.create(new ItemStack(Roster.Blocks.DRYING_HAY.get()), i), VanillaTypes.ITEM_STACK, info);
	}

	@Override
	public void registerCategories(IRecipeCategoryRegistration registry)
	{
		// The category is built with JEI's gui helper.
		registry.addRecipeCategories(new EnderTableRecipeCategory(registry.getJeiHelpers().getGuiHelper()));
	}
}
