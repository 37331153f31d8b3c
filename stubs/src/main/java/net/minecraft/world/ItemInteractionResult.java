/*
 * Stand-in for the Minecraft host enum ItemInteractionResult: what using an item on a block did,
 * including handing over to the block's own use. It holds only the members the mod calls.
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

	public InteractionResult result()
	{
		return switch (this)
		{
			case SUCCESS -> InteractionResult.SUCCESS;
			case CONSUME, CONSUME_PARTIAL -> InteractionResult.CONSUME;
			case FAIL -> InteractionResult.FAIL;
			default -> InteractionResult.PASS;
		};
	}
}
