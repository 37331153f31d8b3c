/*
 * Record wrapping one of six tool modes, stored by lowercase name. Each mode carries a byte value
 * and an attribute set built once when the enum loads, and next cycles the five usable modes.
 */
package dallelin.terraqueous.common.component;

import com.google.common.base.Strings;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public record MultiToolMode(MultiToolMode.Enum mode)
{
	final public static Codec<MultiToolMode> CODEC = RecordCodecBuilder.create(t -> t.group(
			Codec.STRING.optionalFieldOf("mode", Enum.PICKAXE.toString()).forGetter(p -> p.mode().toString())
	).apply(t, f -> new MultiToolMode(Enum.byName(f))));

	public static MultiToolMode of(String name)
	{
		return new MultiToolMode(Enum.byName(name));
	}

	final public static MultiToolMode DEFAULT = new MultiToolMode(Enum.PICKAXE);

	public enum Enum
	{
		PICKAXE(0, 1, -2.8F),
		SHOVEL(1, 1.5F, -3),
		AXE(2, 5, -3),
		HOE(3, -3, 0),
		WEAPON(4, 5, -2),
		BROKEN(5, -2, -2);

		private final byte value;
		private final ItemAttributeModifiers attributes;

		private Enum(int value, float attackDamage, float attackSpeed)
		{
			this.value = (byte) value;
			// Built once per constant from the diamond tier with the given damage and speed, so
			// getAttributes returns the same instance every time.
			this.attributes = DiggerItem.createAttributes(Tiers.DIAMOND, attackDamage, attackSpeed); // Same as Diamond
		}

		public byte getValue()
		{
			return this.value;
		}

		public ItemAttributeModifiers getAttributes()
		{
			return this.attributes;
		}

		public Enum next(boolean reverse)
		{
			return switch (this)
			{
				case PICKAXE -> reverse ? WEAPON : SHOVEL;
				case SHOVEL -> reverse ? PICKAXE : AXE;
				case AXE -> reverse ? SHOVEL : HOE;
				case HOE -> reverse ? AXE : WEAPON;
				case WEAPON -> reverse ? HOE : PICKAXE;
				// BROKEN maps to itself and no other mode leads to it, so cycling neither enters
				// nor leaves it.
				case BROKEN -> BROKEN;
			};
		}

		@Override
		public String toString()
		{
			return this.name().toLowerCase();
		}

		private static Enum byName(String name)
		{
			// Case-sensitive match on the lowercase name; unknown, null or empty names give
			// PICKAXE.
			if (!Strings.isNullOrEmpty(name)) for (Enum o : values()) if (o.toString().equals(name)) return o;
			return PICKAXE;
		}
	}
}
