package dallelin.core.common.tileentity;

import dallelin.core.common.inventory.AssignableWorldlyContainer;

/**
 * A block entity whose sided inventory is a separate object rather than the block entity itself.
 * Item handlers for its faces are built over getInventory().
 */
public interface IDetachedAssignableSidedInventory
{
	AssignableWorldlyContainer getInventory();
}
