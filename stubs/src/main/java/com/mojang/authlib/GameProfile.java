/*
 * Stand-in for the authlib class GameProfile: a player's id and name. It keeps both and holds only
 * the members the mod calls.
 */
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

public class GameProfile
{
	private final UUID id;
	private final String name;

	public GameProfile(UUID id, String name)
	{
		this.id = Objects.requireNonNull(id, "Profile ID must not be null");
		this.name = Objects.requireNonNull(name, "Profile name must not be null");
	}

	public UUID getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}
}
