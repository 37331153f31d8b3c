/*
 * Round-trips ColorizerPresets through its stream codec, with two named colour slots set and the
 * rest left null.
 */
package dallelin.terraqueous.common.component;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.Unpooled;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

import dallelin.core.common.rgb16.RGB16Helper;

class ColorizerPresetsTest
{
	@Test
	void setAndUnsetSlotsComeBackAsSent()
	{
		// Both arrays span all COUNT slots; only slots 0 and 17 get a name and a value, and the
		// others stay null.
		String[] names = new String[ColorizerPresets.COUNT];
		Short[] values = new Short[ColorizerPresets.COUNT];
		names[0] = "Sky";
		values[0] = (short) 0x8CF;
		names[17] = "Moss";
		values[17] = (short) 0x451;
		ColorizerPresets presets = new ColorizerPresets(names, values);

		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		ColorizerPresets.STREAM_CODEC.encode(buffer, presets);
		ColorizerPresets read = ColorizerPresets.STREAM_CODEC.decode(buffer);

		// No bytes may be left over, so the encoder writes nothing the decoder does not read.
		assertEquals(0, buffer.readableBytes());
		// The sent object's arrays are compared as well. The test therefore expects the presets to
		// hold the placeholder name and white in unset slots already, not only after decoding.
		assertArrayEquals(presets.names(), read.names());
		assertArrayEquals(presets.values(), read.values());
		assertEquals((short) 0x8CF, read.values()[0]);
		// An unset slot is sent without a value and comes back as white.
		assertEquals(RGB16Helper.getIndexFor("white"), read.values()[5]);
		// The placeholder name starts with the section-sign code o, which Minecraft renders as
		// italic.
		assertEquals("\u00A7o<not set>", read.names()[5]);
	}
}
