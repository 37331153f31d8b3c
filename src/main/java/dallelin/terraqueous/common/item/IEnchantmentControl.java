/*
 * Declares one check on a class_1799 and a class_1887: may this enchantment be applied?
 */
package dallelin.terraqueous.common.item;

import net.minecraft.class_1799;
import net.minecraft.class_1887;

public interface IEnchantmentControl
{
	boolean canApplyEnchantment(class_1799 stack, class_1887 enchantment);
}
