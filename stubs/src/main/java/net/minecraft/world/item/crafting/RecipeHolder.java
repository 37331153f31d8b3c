/*
 * Stand-in for the Minecraft host record RecipeHolder: a recipe with its id. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value)
{
}
