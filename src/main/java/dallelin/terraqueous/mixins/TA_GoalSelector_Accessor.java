/*
 * Exposes the goal set stored in class_1355 through a generated getter, reached by casting a
 * class_1355 instance to this interface.
 */
package dallelin.terraqueous.mixins;

import java.util.Set;

import net.minecraft.class_1355;
import net.minecraft.class_4135;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1355.class)
public interface TA_GoalSelector_Accessor
{
	@Accessor
	Set<class_4135> getGoals();
}
