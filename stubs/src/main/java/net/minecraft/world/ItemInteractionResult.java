/*
 * Stand-in for the Minecraft host enum ItemInteractionResult: what using an item on a block did. It
 * holds only the members the mod calls.
 */
package net.minecraft.world;

public enum ItemInteractionResult
{
	SUCCESS,
	CONSUME,
	CONSUME_PARTIAL,
	PASS_TO_DEFAULT_BLOCK_INTERACTION,
	SKIP_DEFAULT_BLOCK_INTERACTION,
	FAIL;

	public boolean consumesAction()
	{
		return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL;
	}
}
