/*
 * Implementers map a class_2680 and a ToolAction, of which AXE_STRIP is the only one, to a
 * resulting class_2680.
 */
package dallelin.terraqueous.common.block;

import net.minecraft.class_2680;

public interface ToolModifiable
{
	public enum ToolAction
	{
		AXE_STRIP;
	}

	public class_2680 getToolModifiedState(class_2680 state, ToolAction action);
}
