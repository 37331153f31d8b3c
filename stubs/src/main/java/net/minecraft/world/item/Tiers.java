/*
 * Stand-in for the Minecraft host enum Tiers: the tool tiers with their attack damage bonus. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item;

public enum Tiers
{
	DIAMOND(3.0F);

	private final float attackDamageBonus;

	private Tiers(float attackDamageBonus)
	{
		this.attackDamageBonus = attackDamageBonus;
	}

	public float getAttackDamageBonus()
	{
		return this.attackDamageBonus;
	}
}
