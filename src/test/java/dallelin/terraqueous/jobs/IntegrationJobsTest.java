package dallelin.terraqueous.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.InterModEnqueueEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import dallelin.terraqueous.Roster;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.api.machines.StormForgeRegistry;
import dallelin.terraqueous.modintegration.curios.Curios_Base;
import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * The integrations with other mods, each on the stand-in of that mod.
 */
class IntegrationJobsTest
{
	private ServerLevel level;
	private ServerPlayer player;

	@BeforeAll
	static void load() throws Exception
	{
		Host.load();
	}

	@BeforeEach
	void start()
	{
		this.level = Host.getOverworld();
		this.player = new ServerPlayer(this.level);
	}

	@Test
	void aBurniumBeltInACuriosSlotCoolsABurningPlayerAndSlotChangesReachTheClient()
	{
		LocalPlayer client = new LocalPlayer(new ClientLevel());
		Minecraft.getInstance().player = client;
		ItemStack belt = new ItemStack(Roster.Items.BURNIUM_BELT.get());
		CuriosApi.getCuriosInventory(this.player).orElseThrow().getStacksHandler("belt").orElseThrow().getStacks().setStackInSlot(0, belt);
		CuriosApi.getCuriosInventory(this.player).orElseThrow().getStacksHandler("charm").orElseThrow().getStacks().setStackInSlot(0, new ItemStack(Roster.Items.CLOUD_TALISMAN.get()));
		this.player.igniteForSeconds(5F);

		this.level.tickNonPassenger(this.player);
		assertFalse(this.player.isOnFire());
		assertEquals(1, belt.get(Roster.DataComponents.BELT_HEAT.get()));
		assertTrue(CloudAPI.hasCloudWalk(client));
	}

	@Test
	void withTheSwitchesOffTheIntegrationsStayUnloaded() throws Exception
	{
		Path file = Host.RUN.resolve("config").resolve("terraqueous.toml");
		String defaults = Files.readString(file);
		ModConfig common = Host.getContainer().getConfigs().stream().filter(config -> config.getFileName().equals("terraqueous.toml")).findFirst().orElseThrow();
		int handlers = StormForgeRegistry.getRechargeHandlers().size();
		Curios_Base curios = Curios_Base.INSTANCE;
		try
		{
			Files.writeString(file, defaults.replace("curios_trinkets = true", "curios_trinkets = false").replace("forge_energy = true", "forge_energy = false").replace("mekanism_joules = true", "mekanism_joules = false").replace("vanilla_repair = true", "vanilla_repair = false"));
			common.getSpec().loadFile(file);
			Host.getModBus().post(new ModConfigEvent.Reloading(common));
			Host.getModBus().post(new InterModEnqueueEvent(Host.getContainer()));
			assertEquals(handlers, StormForgeRegistry.getRechargeHandlers().size());
			assertSame(curios, Curios_Base.INSTANCE);
		}
		finally
		{
			Files.writeString(file, defaults);
			common.getSpec().loadFile(file);
			Host.getModBus().post(new ModConfigEvent.Reloading(common));
		}
	}
}
