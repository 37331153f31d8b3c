/*
 * Record wrapping one of four harvest modes, with a codec that stores it by lowercase name and a
 * next method that cycles it forward or back.
 */
package dallelin.terraqueous.common.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import joptsimple.internal.Strings;

public record HarvestMode(HarvestMode.Enum mode)
{
	final public static Codec<HarvestMode> CODEC = RecordCodecBuilder.create(t -> t.group(
			Codec.STRING.optionalFieldOf("mode", Enum.ALL.toString()).forGetter(p -> p.mode().toString())
	).apply(t, f -> new HarvestMode(Enum.byName(f))));

	public static HarvestMode of(String name)
	{
		return new HarvestMode(Enum.byName(name));
	}

	final public static HarvestMode DEFAULT = new HarvestMode(Enum.ALL);

	public enum Enum
	{
		ALL,
		TYPE,
		BLOCK,
		STATE;

		public Enum next(boolean reverse)
		{
			return switch (this)
			{
				// Forward order is ALL, TYPE, BLOCK, STATE and wraps to ALL; reverse walks it the
				// other way.
				case ALL -> reverse ? STATE : TYPE;
				case TYPE -> reverse ? ALL : BLOCK;
				case BLOCK -> reverse ? TYPE : STATE;
				case STATE -> reverse ? BLOCK : ALL;
			};
		}

		@Override
		public String toString()
		{
			return super.toString().toLowerCase();
		}

		private static Enum byName(String name)
		{
			// Matching is case-sensitive against the lowercase form, so "block" gives BLOCK but
			// "BLOCK", null or empty give ALL.
			if (!Strings.isNullOrEmpty(name)) for (Enum o : values()) if (o.toString().equals(name)) return o;
			return ALL;
		}
	}
}
