/*
 * Exposes a GoalSelector's private set of wrapped goals to code that casts the selector to this
 * interface.
 */
package dallelin.terraqueous.mixins;

import java.util.Set;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GoalSelector.class)
public interface TA_Accessor_GoalSelector
{
	@Accessor("availableGoals")
	Set<WrappedGoal> getAvailableGoals();
}
