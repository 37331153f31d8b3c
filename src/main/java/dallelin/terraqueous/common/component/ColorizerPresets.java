/*
 * Holds COUNT named colour presets as parallel name and value arrays, with codecs for saving and
 * for the network. The constructor normalises whatever it is given, so both codecs may pass null
 * or short arrays and still get full ones where unset slots carry a placeholder name and white.
 */
package dallelin.terraqueous.common.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;

import joptsimple.internal.Strings;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.codec.StreamCodec;

import dallelin.core.common.rgb16.RGB16Helper;

public record ColorizerPresets(String[] names, Short[] values)
{
	final public static byte COUNT = 18;

	/**
	 * Arrays shorter than COUNT are copied and padded with nulls; arrays of COUNT or more are used
	 * as given and filled in place, and only their first COUNT slots are checked.
	 */
	public ColorizerPresets
	{
		if (names == null) names = new String[COUNT];
		else if (names.length < COUNT) names = Arrays.copyOf(names, COUNT);
		if (values == null) values = new Short[COUNT];
		else if (values.length < COUNT) values = Arrays.copyOf(values, COUNT);

		short white = RGB16Helper.getIndexFor("white");
		// A slot counts as unset only by its name: an empty name resets the value to white, while
		// a named slot keeps its value clamped to 0..4096, so 5000 becomes 4096 and a missing
		// value becomes white.
		for (byte i = 0; i < COUNT; i++)
		{
			if (Strings.isNullOrEmpty(names[i]))
			{
				names[i] = "§o<not set>";
				values[i] = white;
			}
			else values[i] = values[i] == null ? white : (short) Math.clamp(values[i], 0, 4096);
		}
	}

	final public static Codec<ColorizerPresets> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			Codec.STRING.listOf().comapFlatMap(t -> DataResult.success(t).map(l -> l.toArray(new String[COUNT])), a -> List.of(a)).optionalFieldOf("names", null).forGetter(ColorizerPresets::names),
			Codec.SHORT.listOf().comapFlatMap(t -> DataResult.success(t).map(l -> l.toArray(new Short[COUNT])), a -> List.of(a)).optionalFieldOf("values", null).forGetter(ColorizerPresets::values)
	).apply(inst, ColorizerPresets::new));

	final public static StreamCodec<FriendlyByteBuf, ColorizerPresets> STREAM_CODEC = new StreamCodec<FriendlyByteBuf, ColorizerPresets>()
	{
		@Override
		public void encode(FriendlyByteBuf buffer, ColorizerPresets object)
		{
			for (byte i = 0; i < COUNT; i++)
			{
				String name = object.names[i];
				Utf8String.write(buffer, name, Short.MAX_VALUE); //Checked Nullability
				// Unset slots are recognised by the placeholder suffix and send no value, which
				// decode mirrors when reading.
				if (!name.endsWith("<not set>")) buffer.writeVarInt(object.values[i]);
			}
		}

		@Override
		public ColorizerPresets decode(FriendlyByteBuf buffer)
		{
			String[] names = new String[COUNT];
			Short[] values = new Short[COUNT];

			for (byte i = 0; i < COUNT; i++)
			{
				String name = Utf8String.read(buffer, Short.MAX_VALUE);
				// Unset slots carry no value on the wire. They are left null, so the constructor
				// gives them the placeholder name and white; passing the placeholder name on would
				// make the constructor take the slot as set and clamp its null value.
				if (name.endsWith("<not set>")) continue;
				names[i] = name;
				values[i] = (short) buffer.readVarInt();
			}

			return new ColorizerPresets(names, values);
		}
	};

	final public static ColorizerPresets DEFAULT = new ColorizerPresets(null, null);
}
