/*
 * Stand-in for the NeoForge event EnchantmentLevelSetEvent: posted when an enchanting table sets
 * the level of one of its three options; the level set on it is the level used. It holds only the
 * members the mod calls.
 */
package net.neoforged.neoforge.event.enchanting;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.level.BlockEvent;

public class EnchantmentLevelSetEvent extends BlockEvent
{
	private final int enchantRow;
	private final int power;
	private final ItemStack itemStack;
	private final int originalLevel;
	private int level;

	public EnchantmentLevelSetEvent(Level level, BlockPos pos, int enchantRow, int power, ItemStack itemStack, int enchantLevel)
	{
		super(level, pos, level.getBlockState(pos));
		this.enchantRow = enchantRow;
		this.power = power;
		this.itemStack = itemStack;
		this.originalLevel = enchantLevel;
		this.level = enchantLevel;
	}

	public int getEnchantRow()
	{
		return this.enchantRow;
	}

	public int getPower()
	{
		return this.power;
	}

	public ItemStack getItem()
	{
		return this.itemStack;
	}

	public int getOriginalLevel()
	{
		return this.originalLevel;
	}

	public int getEnchantLevel()
	{
		return this.level;
	}

	public void setEnchantLevel(int level)
	{
		this.level = level;
	}
}
