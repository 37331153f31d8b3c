/*
 * Stand-in for the Minecraft host interface Component: chat text, either literal or a translation
 * key with arguments. There is no language file, so a key reads as itself. It holds only the
 * members the mod calls.
 */
package net.minecraft.network.chat;

import java.util.List;

public interface Component
{
	String getString();

	static MutableComponent empty()
	{
		return new MutableComponent("", null, new Object[0]);
	}

	static MutableComponent literal(String text)
	{
		return new MutableComponent(text, null, new Object[0]);
	}

	static MutableComponent translatable(String key)
	{
		return new MutableComponent(null, key, new Object[0]);
	}

	static MutableComponent translatable(String key, Object... args)
	{
		return new MutableComponent(null, key, args);
	}

	List<Component> getSiblings();
}
