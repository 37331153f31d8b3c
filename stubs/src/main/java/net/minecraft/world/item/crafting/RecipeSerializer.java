/*
 * Stand-in for the Minecraft host interface RecipeSerializer: what reads a recipe type's files.
 * The stand-in's serializers keep the factory they are given and decode no codec. It holds only
 * the members the mod calls.
 */
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T extends Recipe<?>>
{
}
