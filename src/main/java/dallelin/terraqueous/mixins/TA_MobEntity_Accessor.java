/*
 * Exposes the class_1355 held by class_1308 through a generated getter, reached by casting a
 * class_1308 to this interface.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface TA_MobEntity_Accessor
{
	@Accessor
	class_1355 getGoalSelector();
}
