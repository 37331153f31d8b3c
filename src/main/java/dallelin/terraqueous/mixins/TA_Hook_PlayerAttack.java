/*
 * Changes two steps of a player's melee attack when the main-hand item implements
 * IMobDamageControl: the damage source built for the hit, and the answer to whether the hit
 * sweeps. Each hook reads the main-hand item at its own call. With any other item, each hook hands
 * back the value the attack would have used anyway.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import dallelin.core.common.item.IMobDamageControl;

/**
 * A player's attack with an IMobDamageControl item in the main hand deals the item's damage
 * source, and the item decides whether the hit sweeps.
 */
@Mixin(Player.class)
public class TA_Hook_PlayerAttack
{
	/**
	 * Wraps only the call that builds the player-attack damage source inside attack; the target is
	 * taken from attack's own arguments and handed to the item with the player.
	 */
	@WrapOperation(method="attack", at=@At(value="INVOKE", target="Lnet/minecraft/world/damagesource/DamageSources;playerAttack(Lnet/minecraft/world/entity/player/Player;)Lnet/minecraft/world/damagesource/DamageSource;"))
	private DamageSource terraqueous_attackDamageSource(DamageSources sources, Player player, Operation<DamageSource> original, @Local(argsOnly=true) Entity target)
	{
		// In this branch the original call is skipped, so the item's source is the only one built
		// for the hit.
		if (player.getMainHandItem().getItem() instanceof IMobDamageControl item) return item.getDamageSource(player, target);
		return original.call(sources, player);
	}

	/**
	 * Replaces the result of the canPerformAction check inside attack with the item's answer when
	 * it gives one.
	 */
	@ModifyExpressionValue(method="attack", at=@At(value="INVOKE", target="Lnet/minecraft/world/item/ItemStack;canPerformAction(Lnet/neoforged/neoforge/common/ItemAbility;)Z"))
	private boolean terraqueous_attackSweeps(boolean sweeps, @Local(argsOnly=true) Entity target)
	{
		// A null answer leaves the sweep to the usual sword rules.
		Player player = (Player)(Object)this;
		ItemStack stack = player.getMainHandItem();
		Boolean sweep = stack.getItem() instanceof IMobDamageControl item ? item.preformSweepAttack(stack, player, target) : null;
		// The Boolean is unboxed only on the non-null branch.
		return sweep != null ? sweep : sweeps;
	}
}
