/*
 * Stand-in for the NeoForge class FakePlayer: a server player that no one controls, for machines
 * that act as players. It keeps its profile and holds only the members the mod calls.
 */
package net.neoforged.neoforge.common.util;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer
{
	private final GameProfile profile;

	public FakePlayer(ServerLevel level, GameProfile profile)
	{
		super(level);
		this.profile = profile;
	}

	public GameProfile getGameProfile()
	{
		return this.profile;
	}
}
