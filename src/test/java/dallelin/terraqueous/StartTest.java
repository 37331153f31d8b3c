/*
 * Loads the mod through Host and confirms, by registry lookups, that its blocks, items, block
 * entity type, menu, payload type, command and configs are in place.
 */
package dallelin.terraqueous;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;

import org.junit.jupiter.api.Test;

import dallelin.terraqueous.common.block.BlockStormForge;
import dallelin.terraqueous.network.PacketColorizer;
import standin.Host;
import standin.Network;

/**
 * The host loads the mod, and its content is registered.
 */
class StartTest
{
	@Test
	void loadingTheModRegistersItsContentPayloadsAndCommand() throws Exception
	{
		// Host.load() must return the mod's ModMain instance.
		assertInstanceOf(ModMain.class, Host.load());

		assertInstanceOf(BlockStormForge.class, BuiltInRegistries.BLOCK.get(Terraqueous.RESOURCE.apply("stormforge")));
		assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(Terraqueous.RESOURCE.apply("cloud_craftfurnace")));
		// The cloud_craftfurnace item must place the block registered under the same name.
		assertEquals(Roster.Blocks.CLOUD_CRAFTFURNACE.get(), ((BlockItem) Roster.Items.CLOUD_CRAFTFURNACE.get()).getBlock());
		assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(Terraqueous.RESOURCE.apply("stormforge_alter")));
		assertNotNull(BuiltInRegistries.MENU.get(Terraqueous.RESOURCE.apply("stormforge")));
		assertTrue(Network.getRegisteredTypes().contains(PacketColorizer.ID.id()));
		// The command is looked up as a child of the root node of the host server's dispatcher.
		assertNotNull(Host.getServer().getCommands().getDispatcher().getRoot().getChild("repair_stormforge"));
		// At least two registered configs are required; more are allowed.
		assertTrue(Host.getContainer().getConfigs().size() >= 2);
	}
}
