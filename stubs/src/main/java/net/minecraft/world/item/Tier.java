/*
 * Stand-in for the Minecraft host interface Tier: a tool material's mining speed, attack bonus and
 * enchantability. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

public interface Tier
{
	float getSpeed();

	float getAttackDamageBonus();

	int getEnchantmentValue();

	int getUses();
}
