/*
 * Sends a two-field payload through the platform network service and opens a menu through the
 * common service, then inspects what the handlers and the player received. Before any test runs, a
 * PacketPipeline subclass registers the payload once. Its client and server handlers append to the
 * static ON_CLIENT and ON_SERVER lists, and those lists are shared by all tests. The menu test
 * needs no registration and checks the player's open menu and the provider's write callback.
 */
package dallelin.core.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import dallelin.core.common.inventory.MenuProviderWithData;
import dallelin.core.network.PacketHelpers;
import dallelin.core.network.PacketPipeline;
import standin.Network;

class ServicesTest
{
	/**
	 * Payload of a string and a position. CODEC composes the two field codecs in record order and
	 * rebuilds the record with the canonical constructor.
	 */
	record Ping(String text, Vec3 pos) implements CustomPacketPayload
	{
		static final Type<Ping> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("test", "ping"));
		static final StreamCodec<RegistryFriendlyByteBuf, Ping> CODEC = StreamCodec.composite(PacketHelpers.STRING_CODEC, Ping::text, PacketHelpers.VEC3_CODEC, Ping::pos, Ping::new);

		@Override
		public Type<Ping> type()
		{
			return TYPE;
		}
	}

	/**
	 * Pairs each handled payload with the player its handler was given, so a test can check both.
	 */
	record Received(Ping ping, Player player)
	{
	}

	/**
	 * Neither list is reset between tests by the registration. The server test therefore reads
	 * only the last ON_SERVER entry, and the list test clears ON_CLIENT before counting.
	 */
	static final List<Received> ON_CLIENT = new ArrayList<>();
	static final List<Received> ON_SERVER = new ArrayList<>();

	static class Pipeline extends PacketPipeline
	{
		static void initialise(RegisterPayloadHandlersEvent event)
		{
			BiConsumer<Ping, Player> client = (ping, player) -> ON_CLIENT.add(new Received(ping, player));
			BiConsumer<Ping, Player> server = (ping, player) -> ON_SERVER.add(new Received(ping, player));
			// Registers the payload under namespace "test", version "1", marked optional. The
			// client and server handlers are given as suppliers.
			register(event.registrar("test").versioned("1").optional(), Ping.TYPE, Ping.CODEC, () -> client, () -> server);
		}
	}

	@BeforeAll
	static void registerPayloads()
	{
		Pipeline.initialise(new RegisterPayloadHandlersEvent());
	}

	@Test
	void aPayloadReachesTheServerHandlerAsACopyThroughItsCodec()
	{
		ServerPlayer sender = new ServerPlayer(new ServerLevel());
		// Sets the player the network reports as sender; the last assertion expects this same
		// player to reach the server handler.
		Network.setServerSender(sender);
		Ping sent = new Ping("preset", new Vec3(1.5D, -64D, 0.25D));
		Services.NETWORK.sendToServer(sent);

		Received received = ON_SERVER.get(ON_SERVER.size() - 1);
		// A distinct object with equal fields shows that the payload went through encoding and
		// decoding instead of being passed along as is.
		assertNotSame(sent, received.ping());
		assertEquals("preset", received.ping().text());
		// Coordinates are compared exactly; the -64 checks that a negative value survives the
		// round trip.
		assertEquals(1.5D, received.ping().pos().x);
		assertEquals(-64D, received.ping().pos().y);
		assertEquals(0.25D, received.ping().pos().z);
		assertSame(sender, received.player());
	}

	@Test
	void aPayloadSentToAListReachesEachPlayersClient()
	{
		List<ServerPlayer> players = List.of(new ServerPlayer(new ServerLevel()), new ServerPlayer(new ServerLevel()));
		// The stand-in's one client stands for each player's.
		LocalPlayer client = new LocalPlayer(new ClientLevel());
		// The client handler is given Minecraft's current player, so one is set just for the send
		// and cleared right after.
		Minecraft.getInstance().player = client;
		ON_CLIENT.clear();
		Services.NETWORK.sendToList(new Ping("bolt", Vec3.ZERO), players);
		Minecraft.getInstance().player = null;
		// Two players in the list give two client deliveries, each seen with the same client
		// player.
		assertEquals(2, ON_CLIENT.size());
		assertSame(client, ON_CLIENT.get(0).player());
		assertSame(client, ON_CLIENT.get(1).player());
	}

	@Test
	void openingAMenuMakesItThePlayersMenuAndWritesItsData()
	{
		ServerPlayer player = new ServerPlayer(new ServerLevel());
		List<FriendlyByteBuf> written = new ArrayList<>();
		// Anonymous menu with only the required overrides; its identity is what
		// player.containerMenu must hold afterwards.
		AbstractContainerMenu menu = new AbstractContainerMenu(null, 0)
		{
			@Override
			public ItemStack quickMoveStack(Player who, int index)
			{
				return ItemStack.EMPTY;
			}

			@Override
			public boolean stillValid(Player who)
			{
				return true;
			}
		};
		Services.COMMON.openMenu(player, new MenuProviderWithData()
		{
			@Override
			public Component getDisplayName()
			{
				return Component.literal("test");
			}

			@Override
			public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player who)
			{
				return menu;
			}

			@Override
			public void write(FriendlyByteBuf data)
			{
				// Records each buffer the provider is asked to fill; one entry after one opening
				// means write ran exactly once.
				written.add(data);
			}
		});

		assertSame(menu, player.containerMenu);
		assertEquals(1, written.size());
	}
}
