/*
 * Stand-in for the Minecraft host enum Tiers: the tool tiers with their attack damage bonus. It
 * holds only the members the mod calls.
 */
package net.minecraft.world.item;

public enum Tiers implements Tier
{
	DIAMOND(3.0F),
	IRON(2.0F),
	GOLD(0.0F);

	private final float attackDamageBonus;

	private Tiers(float attackDamageBonus)
	{
		this.attackDamageBonus = attackDamageBonus;
	}

	@Override
	public float getAttackDamageBonus()
	{
		return this.attackDamageBonus;
	}

	@Override
	public float getSpeed()
	{
		return switch (this)
		{
			case IRON -> 6.0F;
			case DIAMOND -> 8.0F;
			case GOLD -> 12.0F;
		};
	}

	@Override
	public int getEnchantmentValue()
	{
		return switch (this)
		{
			case IRON -> 14;
			case DIAMOND -> 10;
			case GOLD -> 22;
		};
	}

	@Override
	public int getUses()
	{
		return switch (this)
		{
			case IRON -> 250;
			case DIAMOND -> 1561;
			case GOLD -> 32;
		};
	}
}
