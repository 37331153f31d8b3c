/*
 * Adds two tasks to the work package built for a villager whose profession is the gardener, and
 * leaves every other profession's list as it was. The hook acts on the returned list, so the usual
 * job-site tasks come first and the two added tasks follow, each at priority 5.
 */
package dallelin.terraqueous.mixins;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.common.entity.ai.TaskFlowerPotUpdate;
import dallelin.terraqueous.common.entity.ai.TaskTrimOvergrowth;

/**
 * The gardener's work: besides the work every villager does at its job site, it plants the flower
 * pots and trims the overgrowth around it.
 */
@Mixin(VillagerGoalPackages.class)
public class TA_Hook_VillagerWorkPackage
{
	@ModifyReturnValue(method="getWorkPackage", at=@At(value="RETURN"))
	private static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> terraqueous_getWorkPackage(ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> work, @Local(argsOnly=true) VillagerProfession profession)
	{
		// The profession is compared by identity with the registered gardener object.
		if (profession != Roster.Professions.GARDNER.get()) return work;
		// ImmutableList can't be changed, so a new list is built from the original entries plus
		// the two tasks, with new task objects on each call.
		return ImmutableList.<Pair<Integer, ? extends BehaviorControl<? super Villager>>>builder().addAll(work).add(Pair.of(5, new TaskFlowerPotUpdate()), Pair.of(5, new TaskTrimOvergrowth())).build();
	}
}
