/*
 * Record wrapping one of four staff modes, stored by lowercase name. Each mode has a byte value, a
 * multiplier that grows fourfold per step from 0.25 to 16, and a block translation key used as its
 * tooltip.
 */
package dallelin.terraqueous.common.component;

import com.google.common.base.Strings;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record StaffMode(StaffMode.Enum mode)
{
	final public static Codec<StaffMode> CODEC = RecordCodecBuilder.create(t -> t.group(
			Codec.STRING.optionalFieldOf("mode", "normal").forGetter(p -> p.mode().toString())
	).apply(t, f -> new StaffMode(Enum.byName(f))));

	public static StaffMode of(String name)
	{
		return new StaffMode(Enum.byName(name));
	}

	final public static StaffMode DEFAULT = new StaffMode(Enum.LIGHT);

	public enum Enum
	{
		VAPOR(0, 0.25D, "block.terraqueous.vapor_block"),
		LIGHT(1, 1.0D, "block.terraqueous.light_cloud"),
		DENSE(2, 4.0D, "block.terraqueous.dense_cloud"),
		STORM(3, 16.D, "block.terraqueous.storm_cloud");

		private final byte value;
		private final double multiplier;
		private final String tooltip;

		private Enum(int value, double multiplier, String tooltip)
		{
			this.value = (byte) value;
			this.multiplier = multiplier;
			this.tooltip = tooltip;
		}

		public byte getValue()
		{
			return this.value;
		}

		public double getMultiplier()
		{
			return this.multiplier;
		}

		public String getTooltip()
		{
			return this.tooltip;
		}

		public Enum next(boolean reverse)
		{
			return switch (this)
			{
				// Cycles VAPOR, LIGHT, DENSE, STORM and wraps around; reverse goes the other way.
				case VAPOR -> reverse ? STORM : LIGHT;
				case LIGHT -> reverse ? VAPOR : DENSE;
				case DENSE -> reverse ? LIGHT : STORM;
				case STORM -> reverse ? DENSE : VAPOR;
			};
		}

		@Override
		public String toString() {return this.name().toLowerCase();}

		public static Enum byName(String name)
		{
			// Matching is case-sensitive against the lowercase name, so "light" gives LIGHT while
			// "Light", null or empty give VAPOR.
			if (!Strings.isNullOrEmpty(name)) for (Enum o : values()) if (o.toString().equals(name)) return o;
			return VAPOR;
		}
	}
}
