/*
 * Stand-in for the Minecraft host class Enchantment: an entry of the enchantment registry. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item.enchantment;

public class Enchantment
{
}
