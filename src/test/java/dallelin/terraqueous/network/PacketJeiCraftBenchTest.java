/*
 * Round-trips PacketJeiCraftBench through its codec: a window id and a list of stacks, one real
 * and one empty.
 */
package dallelin.terraqueous.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import io.netty.buffer.Unpooled;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class PacketJeiCraftBenchTest
{
	@Test
	void theWindowAndTheStacksComeBackAsSent()
	{
		// A registered item lets the stack's item be written and read back as the same instance.
		Item item = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("test", "ingredient"), new Item(new Item.Properties()));
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
		// A window id of 300 does not fit in one byte, so it checks that the full value survives.
		// The empty stack must keep its place in the list.
		PacketJeiCraftBench.CODEC.encode(buffer, new PacketJeiCraftBench(300, List.of(new ItemStack(item, 3), ItemStack.EMPTY)));

		PacketJeiCraftBench read = PacketJeiCraftBench.CODEC.decode(buffer);
		assertEquals(300, read.windowId());
		assertSame(item, read.list().get(0).getItem());
		assertEquals(3, read.list().get(0).getCount());
		assertTrue(read.list().get(1).isEmpty());
		// Every written byte has been read, so encoder and decoder agree on the layout.
		assertEquals(0, buffer.readableBytes());
	}
}
