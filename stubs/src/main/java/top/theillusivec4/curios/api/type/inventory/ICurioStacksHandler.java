/*
 * Stand-in for the Curios interface top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler:
 * the slots of one slot type. It holds only the member the mod calls.
 */
package top.theillusivec4.curios.api.type.inventory;

public interface ICurioStacksHandler
{
	IDynamicStackHandler getStacks();
}
