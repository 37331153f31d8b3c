/*
 * Stand-in for the Minecraft host class TieredItem: an item made of a tool tier. It holds only the
 * members the mod calls.
 */
package net.minecraft.world.item;

public class TieredItem extends Item
{
	private final Tier tier;

	public TieredItem(Tier tier, Item.Properties properties)
	{
		super(properties);
		this.tier = tier;
	}

	public Tier getTier()
	{
		return this.tier;
	}

	@Override
	public int getEnchantmentValue()
	{
		return this.tier.getEnchantmentValue();
	}
}
