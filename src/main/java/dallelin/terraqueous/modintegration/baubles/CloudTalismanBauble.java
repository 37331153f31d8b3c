/*
 * An amulet-slot bauble that gives cloud walking to players while they wear it. Equipping grants
 * it and unequipping revokes it under the same source key, and non-player entities can neither
 * equip it nor trigger either call.
 */
package dallelin.terraqueous.modintegration.baubles;

import baubles.api.BaubleType;
import baubles.api.IBauble;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import dallelin.terraqueous.api.cloud.CloudAPI;

public class CloudTalismanBauble implements IBauble
{
	/**
	 * Shared singleton that Baubles_Active returns for "cloud_talisman".
	 */
	public static CloudTalismanBauble INSTANCE = new CloudTalismanBauble();

	@Override
	public BaubleType getBaubleType(final ItemStack itemstack)
	{
		return BaubleType.AMULET;
	}

	@Override
	public void onWornTick(final ItemStack itemstack, final EntityLivingBase player)
	{
	}

	@Override
	public void onEquipped(final ItemStack itemstack, final EntityLivingBase player)
	{
		if (player instanceof EntityPlayer)
			CloudAPI.grantCloudWalk(player, "Bauble:CloudTalisman");
	}

	@Override
	public void onUnequipped(final ItemStack itemstack, final EntityLivingBase player)
	{
		if (player instanceof EntityPlayer)
			CloudAPI.revokeCloudWalk(player, "Bauble:CloudTalisman");
	}

	@Override
	public boolean canEquip(final ItemStack itemstack, final EntityLivingBase player)
	{
		return player instanceof EntityPlayer;
	}

	@Override
	public boolean canUnequip(final ItemStack itemstack, final EntityLivingBase player)
	{
		return true;
	}
}
