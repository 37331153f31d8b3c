/*
 * Gives read access to the class_6017 value stored in class_2431 through a generated getter.
 * Callers cast the block to this interface.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_2431;
import net.minecraft.class_6017;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2431.class)
public interface TA_OreBlock_Accessor
{
	@Accessor
	class_6017 getExperienceDropped();
}
