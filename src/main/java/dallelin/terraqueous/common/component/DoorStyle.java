/*
 * Item data component recording which of eight door styles a stack has, stored by lowercase name.
 * Unknown or missing names fall back to CLASSIC, and the static and instance setStyle helpers
 * write the component onto a stack.
 */
package dallelin.terraqueous.common.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;

import dallelin.terraqueous.Roster;

public record DoorStyle(DoorStyle.Enum style)
{
	final public static Codec<DoorStyle> CODEC = RecordCodecBuilder.create(t -> t.group(
			Codec.STRING.optionalFieldOf("style", Enum.CLASSIC.toString()).forGetter(p -> p.style().toString())
	).apply(t, f -> new DoorStyle(Enum.byName(f))));

	final public static DoorStyle DEFAULT = new DoorStyle(Enum.CLASSIC);

	public enum Enum implements StringRepresentable
	{
		CLASSIC("classic"),
		ELEGANT("elegant"),
		GLASS("glass"),
		PANEL("panel"),
		PLANK("plank"),
		SCREEN("screen"),
		STURDY("sturdy"),
		TEMPLE("temple");

		private final String name;

		private Enum(String name)
		{
			this.name = name;
		}

		@Override
		public String getSerializedName()
		{
			return this.name;
		}

		@Override
		public String toString()
		{
			return this.name;
		}

		public static Enum byName(String name)
		{
			// Matching ignores case, so "Glass" and "GLASS" both give GLASS; anything else, null
			// included, gives CLASSIC.
			for (Enum s : Enum.values()) if (s.toString().equalsIgnoreCase(name)) return s;
			return CLASSIC;
		}

		public static Enum getStyle(ItemStack stack)
		{
			// Stacks without the component read as CLASSIC through DEFAULT.
			return stack.getOrDefault(Roster.DataComponents.DOOR_STYLE.get(), DoorStyle.DEFAULT).style();
		}

		public static ItemStack setStyle(ItemStack stack, Enum style)
		{
			return style.setStyle(stack);
		}

		public ItemStack setStyle(ItemStack stack)
		{
			// Empty stacks are returned untouched; otherwise the stack is changed in place and
			// returned for chaining.
			if (!stack.isEmpty()) stack.set(Roster.DataComponents.DOOR_STYLE.get(), new DoorStyle(this));
			return stack;
		}
	}
}
