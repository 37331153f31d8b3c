/*
 * Lets JEI's transfer button fill the craft bench from a crafting recipe. When JEI asks for a real
 * transfer, it collects up to nine input stacks from the recipe slots and sends them, with the
 * container's containerId value, to the server in a PacketJeiCraftBench. It never reports an error.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import dallelin.core.platform.Services;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.network.PacketJeiCraftBench;

public class CraftBenchTransferHandler implements IRecipeTransferHandler<ContainerCraftBench, RecipeHolder<CraftingRecipe>>
{
	@Override
	public Class<ContainerCraftBench> getContainerClass() { return ContainerCraftBench.class; }

	@Override
	public Optional<MenuType<ContainerCraftBench>> getMenuType() { return Optional.of(Roster.Containers.CRAFTBENCH.get()); }

	@Override
	public RecipeType<RecipeHolder<CraftingRecipe>> getRecipeType() { return RecipeTypes.CRAFTING; }

	@Override
	@Nullable
	public IRecipeTransferError transferRecipe(ContainerCraftBench container, RecipeHolder<CraftingRecipe> recipe,
			IRecipeSlotsView recipeSlots, Player player, boolean maxTransfer, boolean doTransfer)
	{
		// A call with doTransfer false sends nothing and still returns null, so JEI sees no error.
		// maxTransfer and player are never read.
		if (doTransfer)
		{
			int slot = 0;
			List<ItemStack> list = new ArrayList<>();

			for (IRecipeSlotView ingredient : recipeSlots.getSlotViews())
			{
				// Outputs are skipped, and slot counts only collected inputs. This keeps the list
				// at nine stacks at most (slot 0 to 8), in the layout's slot order.
				if (ingredient != null)
					if (ingredient.getRole() == RecipeIngredientRole.INPUT && (slot <= 8))
					{
						Object object = ingredient.getDisplayedIngredient(VanillaTypes.ITEM_STACK).orElse(null);

						if (object instanceof ItemStack stack) { list.add(stack); slot++; }
						else
						{
							// With no displayed stack, the first of all ingredients is used, or
							// EMPTY if there are none. Each input still takes its position in
							// the list.
							List<ItemStack> stacks = ingredient.getIngredients(VanillaTypes.ITEM_STACK).toList();
							object = !stacks.isEmpty() ? stacks.get(0) : null;
							list.add(object instanceof ItemStack ? (ItemStack) object : ItemStack.EMPTY);
							slot++;
						}
					}
			}

			Services.NETWORK.sendToServer(new PacketJeiCraftBench(container.containerId, list));
		}

		return null;
	}
}
