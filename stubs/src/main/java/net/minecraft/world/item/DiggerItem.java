/*
 * Stand-in for the Minecraft host class DiggerItem. It holds only the members the mod calls.
 */
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item
{
	public DiggerItem(Item.Properties properties)
	{
		super(properties);
	}

	/**
	 * The attack damage adds the tier's bonus to the given damage; the speed is kept as given.
	 */
	public static ItemAttributeModifiers createAttributes(Tiers tier, float attackDamage, float attackSpeed)
	{
		return new ItemAttributeModifiers(attackDamage + tier.getAttackDamageBonus(), attackSpeed);
	}

	private Tier tier;
	private TagKey<Block> blocks;

	public DiggerItem(Tier tier, TagKey<Block> blocks, Item.Properties properties)
	{
		super(properties.durability(tier.getUses()));
		this.tier = tier;
		this.blocks = blocks;
	}

	public Tier getTier()
	{
		return this.tier;
	}

	@Override
	public int getEnchantmentValue()
	{
		return this.tier == null ? 0 : this.tier.getEnchantmentValue();
	}

	/**
	 * The tool drops what its blocks tag holds.
	 */
	@Override
	public boolean isCorrectToolForDrops(ItemStack stack, BlockState state)
	{
		return this.blocks != null && state.is(this.blocks);
	}
}
