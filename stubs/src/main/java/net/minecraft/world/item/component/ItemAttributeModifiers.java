/*
 * Stand-in for the Minecraft host class ItemAttributeModifiers: here the attack damage and attack
 * speed modifiers of a tool. It holds only the members the mod calls.
 */
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(double attackDamage, double attackSpeed)
{
}
