/*
 * Stand-in for the Minecraft host enum InteractionResult. It holds only the members the mod calls.
 */
package net.minecraft.world;

public enum InteractionResult
{
	SUCCESS,
	CONSUME,
	PASS,
	FAIL;

	public boolean consumesAction()
	{
		return this == SUCCESS || this == CONSUME;
	}

	/**
	 * The host swings the arm only for a success.
	 */
	public boolean shouldSwing()
	{
		return this == SUCCESS;
	}

	/**
	 * SUCCESS on the client, which swings the arm; CONSUME on the server.
	 */
	public static InteractionResult sidedSuccess(boolean isClientSide)
	{
		return isClientSide ? SUCCESS : CONSUME;
	}
}
