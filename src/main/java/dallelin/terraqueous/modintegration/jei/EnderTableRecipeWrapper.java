/*
 * Holds one ender table option for JEI: the result, the two input lists, the experience and
 * material costs, and the power. It draws the cost and power labels, and gives tooltips for the
 * same screen areas.
 */
package dallelin.terraqueous.modintegration.jei;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import dallelin.core.client.GuiFunctions;
import dallelin.core.client.Localization;
import dallelin.core.client.gui.GuiHelper;
import dallelin.terraqueous.client.gui.Textures;

public class EnderTableRecipeWrapper
{
	/**
	 * Drawn to the right of the power text in drawInfo.
	 */
	private final ResourceLocation bookshelf = ResourceLocation.withDefaultNamespace("textures/block/bookshelf.png");

	private final ItemStack result;
	/**
	 * Index 0 holds the enchant stacks, each with count 1. Index 1 holds the material stacks, each
	 * with count matCost. equals relies on this order.
	 */
	private final List<List<ItemStack>> inputs;
	private final int expCost;
	private final int matCost;
	private final float ePower;

	EnderTableRecipeWrapper(ItemStack result, ItemStack[] inputEnchant, ItemStack[] inputMaterial, int expCost, int matCost, float ePower)
	{
		this.result = result;
		this.inputs = new ArrayList<>();
		this.inputs.add(process(inputEnchant, 1));
		this.inputs.add(process(inputMaterial, matCost));
		this.expCost = expCost;
		this.matCost = matCost;
		this.ePower = ePower;
	}

	/**
	 * Each stack is passed through copy, then given the count via setCount. A null array
	 * throws here.
	 */
	private List<ItemStack> process(ItemStack[] input, int size)
	{
		List<ItemStack> list = new ArrayList<>();

		for (ItemStack stack : input)
		{
			stack = stack.copy();
			stack.setCount(size);
			list.add(stack);
		}

		return list;
	}

	/**
	 * The input slots take the input lists in order, so the first shows the enchant stacks and the
	 * second the materials.
	 */
	public void getIngredients(List<IRecipeSlotBuilder> inputSlots, IRecipeSlotBuilder outputSlot)
	{
		for (int i = 0; i < inputs.size(); i++) inputSlots.get(i).addItemStacks(inputs.get(i));
		outputSlot.addItemStack(result);
	}

	public void drawInfo(GuiGraphics graphics, @Nonnull Minecraft minecraft, double mouseX, double mouseY)
	{
		Font font = minecraft.font;
		// The power is rounded up for display: 2.3 gives " @ 3x ". half is half the text width, so
		// the text is centred on x 45.
		String power = " @ " + (int) Math.ceil(ePower) + "x ";
		int half = font.width(power) / 2;
		GuiFunctions.enterDrawTextureStateWithBlend();
		// Bookshelf icon at 45+half, right of the text. Ender table texture piece (14x8) just left
		// of the text, at 45-half-14.
		GuiHelper.drawTextureScaled(graphics, 45+half, 24, 0, 0, 16, 16, 0.5D, 16, 16, bookshelf);
		GuiHelper.drawTexture(graphics, 45 - half - 14, 24, 125, 0, 14, 8, Textures.ENDERTABLE.get());
		GuiFunctions.exitDrawTextureStateWithBlend();
		graphics.drawString(font, power, 45-half, 25, 0x8B8B8B, false);
		String exp = "" + expCost;
		// Right-aligned so the number ends at x 54. For example, cost 30 is drawn starting at 54
		// minus its width.
		graphics.drawString(font, exp, 54-font.width(exp), 14, 0x80FF20);
	}

	public List<Component> getTooltipStrings(double mouseX, double mouseY)
	{
		List<Component> list = new ArrayList<>();
		
		// Hit boxes match the drawn areas: the experience number near x 36-54, y 4-22; the power
		// row at y 24-32.
		if (mouseX >= 36 && mouseX <= 54 && mouseY >= 4 && mouseY <= 22)
			list.add(Component.literal(Localization.get("info.terraqueous.exp")));
		else if (mouseX >= 15 && mouseX <= 75 && mouseY >= 24 && mouseY <= 32)
		{
			// Rounds up to two decimals: 2.341 becomes 234.1, then 235, then 2.35.
			float ePower = (float) Math.ceil(this.ePower * 100F) / 100F;
			list.add(Component.literal(Localization.get("info.terraqueous.visible").replace("%1$s", "" + ePower)));
		}

		return list;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof EnderTableRecipeWrapper other)) return false;
		// result is compared by reference. ePower is not compared.
		if (other.result != this.result
				|| other.expCost != this.expCost
				|| other.matCost != this.matCost
				|| other.inputs.size() != this.inputs.size())
			return false;

		List<ItemStack> tEnchant = this.inputs.get(0);
		List<ItemStack> oEnchant = other.inputs.get(0);

		if (tEnchant.size() != oEnchant.size()) return false;

		for (int i = 0; i < tEnchant.size(); i++)
			if (!ItemStack.matches(tEnchant.get(i), oEnchant.get(i))) return false;

		List<ItemStack> tMaterials = this.inputs.get(1);
		List<ItemStack> oMaterials = other.inputs.get(1);

		if (tMaterials.size() != oMaterials.size()) return false;

		for (int i = 0; i < tMaterials.size(); i++)
			if (!ItemStack.matches(tMaterials.get(i), oMaterials.get(i))) return false;

		return true;
	}
}
