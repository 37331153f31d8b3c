/*
 * Stand-in for the Minecraft host class MutableComponent: text with its style codes and the
 * components appended to it. It holds only the members the mod calls.
 */
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component
{
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<ChatFormatting> style = new ArrayList<>();
	private final List<Component> siblings = new ArrayList<>();

	MutableComponent(String text, String key, Object[] args)
	{
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public String getKey()
	{
		return this.key;
	}

	public Object[] getArgs()
	{
		return this.args.clone();
	}

	public List<ChatFormatting> getStyle()
	{
		return this.style;
	}

	public MutableComponent append(Component component)
	{
		this.siblings.add(component);
		return this;
	}

	public MutableComponent append(String text)
	{
		return this.append(Component.literal(text));
	}

	public MutableComponent withStyle(ChatFormatting format)
	{
		this.style.add(format);
		return this;
	}

	@Override
	public List<Component> getSiblings()
	{
		return this.siblings;
	}

	/**
	 * The plain text: literal text, or the key followed by its arguments, then the siblings.
	 */
	@Override
	public String getString()
	{
		StringBuilder builder = new StringBuilder();
		if (this.key == null) builder.append(this.text);
		else
		{
			builder.append(this.key);
			if (this.args.length > 0) builder.append(Arrays.toString(Arrays.stream(this.args).map(a -> a instanceof Component c ? c.getString() : String.valueOf(a)).toArray()));
		}
		for (Component sibling : this.siblings) builder.append(sibling.getString());
		return builder.toString();
	}

	@Override
	public String toString()
	{
		return this.getString();
	}
}
