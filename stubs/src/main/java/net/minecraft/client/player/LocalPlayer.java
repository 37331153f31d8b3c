/*
 * Stand-in for the Minecraft client class LocalPlayer: the player of this client. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player
{
	public LocalPlayer(ClientLevel level)
	{
		super(level);
	}
}
