/*
 * Lets code cast a DropExperienceBlock to this interface and read the IntProvider held in its
 * xpRange field.
 */
package dallelin.terraqueous.mixins;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.DropExperienceBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(DropExperienceBlock.class)
public interface TA_Accessor_DropExperienceBlock
{
	@Accessor("xpRange")
	IntProvider getExp();
}
