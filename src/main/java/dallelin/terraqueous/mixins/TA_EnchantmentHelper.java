/*
 * Replaces getPossibleEntries for stacks whose item implements IEnchantmentControl. It walks every
 * class_1887 in class_7923.field_41176, filters each one, and adds at most one class_1889 entry
 * per enchantment, at a level that fits the given power. Stacks of other items use the original
 * method.
 */
package dallelin.terraqueous.mixins;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1890;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dallelin.terraqueous.common.item.IEnchantmentControl;

@Mixin(class_1890.class)
public class TA_EnchantmentHelper
{
	// Vanilla Override
	@Inject(method = "getPossibleEntries", at = @At("HEAD"), cancellable = true)
	private static void terraqueous_getPossibleEntries(int power, class_1799 stack, boolean treasureAllowed, CallbackInfoReturnable<List<class_1889>> cir)
	{
		if (stack.method_7909() instanceof IEnchantmentControl)
		{
			List<class_1889> list = Lists.newArrayList();

			// An enchantment is skipped when method_8193 is true and treasureAllowed is false, or
			// when method_25950 or method_8192 on the stack is false. Levels are then scanned
			// downward from method_8183 to method_8187 inclusive.
			for (class_1887 enchantment : class_7923.field_41176)
				if ((!enchantment.method_8193() || treasureAllowed)
						&& enchantment.method_25950()
						&& enchantment.method_8192(stack))
					for (int i = enchantment.method_8183(); i > enchantment.method_8187() - 1; --i)
						if (power >= enchantment.method_8182(i) && power <= enchantment.method_20742(i))
						{
							// The first level whose range from method_8182(i) to method_20742(i),
							// both ends inclusive, contains power is the highest match. For
							// example, if levels run from 3 down to 1 and power falls only within
							// level 2's range, level 3 is tested and rejected, then level 2 is
							// added.
							list.add(new class_1889(enchantment, i));
							// Breaking after the first match keeps lower levels of the same
							// enchantment out of the list.
							break;
						}

			// The list may be empty if nothing matched.
			cir.setReturnValue(list);
			cir.cancel();
		}
	}
}
