/*
 * Gives access to a Mob's goal selector; combined with the GoalSelector accessor, this reaches the
 * mob's goal set.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Mob.class)
public interface TA_Accessor_Mob
{
	@Accessor("goalSelector")
	GoalSelector getGoalSelector();
}
