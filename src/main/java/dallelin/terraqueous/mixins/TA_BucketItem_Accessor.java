/*
 * Mixin accessor that generates a getter for the class_3611 field named fluid on class_1755.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.class_1755;
import net.minecraft.class_3611;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1755.class)
public interface TA_BucketItem_Accessor
{
	@Accessor class_3611 getFluid();
}
