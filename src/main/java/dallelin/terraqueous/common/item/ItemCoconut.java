/*
 * Extends ItemSpawnFood, passing a factory that creates an EntityCoconut at a given position, and
 * also acts as a weapon. Using it on a living entity makes the player attack it. Damage dealt is
 * attributed to the coconut damage type with the player as its source.
 */
package dallelin.terraqueous.common.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import dallelin.core.common.MyDamageSource;
import dallelin.core.common.item.IMobDamageControl;
import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.entity.EntityCoconut;

public class ItemCoconut extends ItemSpawnFood implements IMobDamageControl
{
	public ItemCoconut(Item.Properties properties)
	{
		super(properties, (stack, world, pos, player) -> new EntityCoconut(world, pos, false));
	}

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand)
	{
		// Performs a normal attack and always reports success, so the use counts as handled.
		player.attack(target);
		return InteractionResult.SUCCESS;
	}

	@Override
	public DamageSource getDamageSource(Player player, Entity target)
	{
		return new MyDamageSource(Roster.DamageTypes.COCONUT, player, player.registryAccess());
	}
}
