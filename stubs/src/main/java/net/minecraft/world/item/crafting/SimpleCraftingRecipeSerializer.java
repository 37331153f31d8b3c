/*
 * Stand-in for the Minecraft host class SimpleCraftingRecipeSerializer: the serializer of a
 * special crafting recipe, whose file holds nothing but its type and book category. It holds
 * only the members the mod calls.
 */
package net.minecraft.world.item.crafting;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T>
{
	private final SimpleCraftingRecipeSerializer.Factory<T> constructor;

	public SimpleCraftingRecipeSerializer(SimpleCraftingRecipeSerializer.Factory<T> constructor)
	{
		this.constructor = constructor;
	}

	/**
	 * Stand-in only: the recipe a file of this type with the category makes, as the host's codec
	 * builds it.
	 */
	public T create(CraftingBookCategory category)
	{
		return this.constructor.create(category);
	}

	@FunctionalInterface
	public interface Factory<T extends CraftingRecipe>
	{
		T create(CraftingBookCategory category);
	}
}
