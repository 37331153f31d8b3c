/*
 * Lets JEI's transfer button fill the craft bench from a crafting recipe. When JEI asks for a real
 * transfer, it collects up to nine input stacks from the recipe layout and sends them, with the
 * container's f_38840_ value, to the server in a PacketJeiCraftBench. It never reports an error.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.gui.ingredient.IGuiIngredient;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;

import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.network.NetworkHandler;
import dallelin.terraqueous.common.network.PacketJeiCraftBench;

public class CraftBenchTransferHandler implements IRecipeTransferHandler<ContainerCraftBench, CraftingRecipe>
{
	@Override
	public Class<ContainerCraftBench> getContainerClass() { return ContainerCraftBench.class; }

	@Override
	public Class<CraftingRecipe> getRecipeClass() { return CraftingRecipe.class; }

	@Override
	@Nullable
	public IRecipeTransferError transferRecipe(ContainerCraftBench container, CraftingRecipe recipe,
			IRecipeLayout recipeLayout, Player player, boolean maxTransfer, boolean doTransfer)
	{
		// A call with doTransfer false sends nothing and still returns null, so JEI sees no error.
		// maxTransfer and player are never read.
		if (doTransfer)
		{
			Map<Integer, ? extends IGuiIngredient<ItemStack>> input = recipeLayout.getItemStacks().getGuiIngredients();
			int slot = 0;
			List<ItemStack> list = new ArrayList<>();

			for (Map.Entry<Integer, ? extends IGuiIngredient<ItemStack>> entry : input.entrySet())
			{
				IGuiIngredient<ItemStack> ingredient = entry.getValue();

				// Outputs are skipped, and slot counts only collected inputs. This keeps the list
				// at nine stacks at most (slot 0 to 8), in the map's iteration order.
				if (ingredient != null)
					if (ingredient.isInput() && (slot <= 8))
					{
						Object object = ingredient.getDisplayedIngredient();

						if (object instanceof ItemStack stack) { list.add(stack); slot++; }
						else
						{
							// With no displayed stack, the first of all ingredients is used, or
							// f_41583_ if there are none. Each input still takes its position in
							// the list.
							List<ItemStack> stacks = ingredient.getAllIngredients();
							object = !stacks.isEmpty() ? stacks.get(0) : null;
							list.add(object instanceof ItemStack ? (ItemStack) object : ItemStack.f_41583_);
							slot++;
						}
					}
			}

			NetworkHandler.sendToServer(new PacketJeiCraftBench(container.f_38840_, list));
		}

		return null;
	}
}
